/*
 * Lists the same shared products as tappable cards and highlights the chosen one with a visible
 * badge image, a struck-through original price, a red price and a gold border; the other cards get
 * a hidden badge, plain original price text, a fixed price colour and a white border.
 * selectedPosition decides the look at bind time. A card tap moves it, reports the product to the
 * listener and rebinds only the new card and the previous one, which is remembered in
 * lastSelectedPosition. Row 0 starts highlighted, yet the listener hears nothing until a tap.
 */
package cn.belvalin.inputmethod.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.listener.IPayClickedListener;

public class VipPayAdapter2 extends RecyclerView.Adapter<VipPayAdapter2.ViewHolder> {

    /**
     * Used only to look up colour and drawable resources while binding.
     */
    private Context context;
    private int selectedPosition=0;//当前选中的item索引值
    private int lastSelectedPosition=0;//上次选中的item索引值

    private IPayClickedListener payClickedListener;
    public VipPayAdapter2(Context context,IPayClickedListener payClickedListener){
        this.context = context;
        this.payClickedListener = payClickedListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vip_pay2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Final so the click listener below can capture it; the captured position and product are
        // the ones from this bind.
        final GoodsInfoCliVo goodsInfoCliVo = MyApplication.goodsInfoCliVo.get(position);
        holder.priceTextView.setText("¥" + goodsInfoCliVo.getDisPrice()+"元");
        holder.oldPriceTextView.setText("原价：¥" + goodsInfoCliVo.getOrgPrice()+"元");
        holder.subTitleTextView.setText(goodsInfoCliVo.getSubTitle());
        // A negative selectedPosition would highlight every row. Both branches set the same four
        // properties because holders are recycled and keep their last look.
        if (selectedPosition<0 || position==selectedPosition){
            holder.reductionImage.setVisibility(View.VISIBLE);
            holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceTextView.setTextColor(context.getResources().getColor(R.color.red));
            holder.mainLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_edging_10_gold));
        } else {
            // setFlags overwrites the whole flag set, so this clears any strike-through a recycled
            // holder still carries from a highlighted bind.
            holder.oldPriceTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.priceTextView.setTextColor(0xff7b4f08);
            holder.mainLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_edging_10_white));
            holder.reductionImage.setVisibility(View.INVISIBLE);
        }
        holder.mainLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is updated before notifying so the rebinds requested below see the new
                // selection.
                selectedPosition = position;
                payClickedListener.onClicked(goodsInfoCliVo);
                // Rebinds only the two affected cards. For example, with row 0 selected, tapping
                // row 2 repaints rows 2 and 0 and stores 2; tapping row 2 again repaints row 2
                // twice.
                notifyItemChanged(position);
                // lastSelectedPosition starts at 0, matching the initial selection, so the first click
                // also repaints row 0.
                if (lastSelectedPosition >= 0){
                    notifyItemChanged(lastSelectedPosition);
                }
                // Stored last, after the old row was notified, so the next tap can repaint this
                // card.
                lastSelectedPosition = position;
            }
        });

    }


    @Override
    public int getItemCount() {
        return MyApplication.goodsInfoCliVo.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView oldPriceTextView;
        TextView priceTextView;
        TextView subTitleTextView;
        LinearLayout mainLinearLayout;
        ImageView reductionImage;
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            oldPriceTextView = itemView.findViewById(R.id.textView_old_price);
            priceTextView = itemView.findViewById(R.id.textView_price);
            subTitleTextView = itemView.findViewById(R.id.textView_sub_title);
            mainLinearLayout = itemView.findViewById(R.id.ll_price_pay);
            reductionImage = itemView.findViewById(R.id.iv_ad_reduction);

        }
    }
}
