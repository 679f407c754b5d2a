/*
 * Lists the shared products as selectable cards, marking the chosen one through the selected state
 * of its price container and showing a badge image when a product's goods type is 1. The choice
 * lives in selectedPosition, which starts at 0. It changes either on a tap, which also reports the
 * product to the listener, or through setSelectedPosition from outside, which does not. Both paths
 * redraw every row through notifyDataSetChanged instead of tracking the previous selection.
 */
package cn.belvalin.inputmethod.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.listener.IPayClickedListener;

public class VipPayAdapter3 extends RecyclerView.Adapter<VipPayAdapter3.ViewHolder> {
    private IPayClickedListener payClickedListener;
    int selectedPosition = 0;

    /**
     * There is no bounds check: a value outside the list's positions, such as -1, matches no row,
     * so every card shows as unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    public VipPayAdapter3(IPayClickedListener payClickedListener) {
        this.payClickedListener = payClickedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vip_pay3, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final GoodsInfoCliVo goodsInfoCliVo = MyApplication.goodsInfoCliVo.get(position);
        holder.priceTextView.setText("¥" + goodsInfoCliVo.getDisPrice());
        holder.oldPriceTextView.setText("原价：¥" + goodsInfoCliVo.getOrgPrice());
        holder.subTitleTextView.setText(goodsInfoCliVo.getSubTitle());
        // The else branch is needed because a recycled holder may still show the badge from an
        // earlier product.
        if (goodsInfoCliVo.getGoodsType() == 1) {
            holder.imgOdd.setVisibility(View.VISIBLE);
        } else {
            holder.imgOdd.setVisibility(View.INVISIBLE);
        }
        holder.rlPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and product are the ones captured at this bind.
                selectedPosition = position;
                notifyDataSetChanged();
                payClickedListener.onClicked(goodsInfoCliVo);
            }
        });
        // Both branches are required so a recycled container drops a selected state left over from
        // another row.
        if (selectedPosition == position) {
            holder.rlPrice.setSelected(true);
        } else {
            holder.rlPrice.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return MyApplication.goodsInfoCliVo.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView oldPriceTextView;
        TextView priceTextView;
        TextView subTitleTextView;
        RelativeLayout rlPrice;
        ImageView imgOdd;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            imgOdd = itemView.findViewById(R.id.img_odd);
            oldPriceTextView = itemView.findViewById(R.id.textView_old_price);
            // Set once per holder, since every row strikes its original price; setFlags replaces
            // all of the paint's flags.
            oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceTextView = itemView.findViewById(R.id.textView_price);
            subTitleTextView = itemView.findViewById(R.id.textView_sub_title);
            rlPrice = itemView.findViewById(R.id.rl_price);
        }
    }
}
