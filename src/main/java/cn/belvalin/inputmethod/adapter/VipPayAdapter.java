/*
 * Shows each product in the shared static MyApplication.goodsInfoCliVo list as a row with a
 * discounted price, a struck-through original price, a subtitle and a buy button, and passes the
 * tapped row's product to the listener given to the constructor. The row count and the row
 * contents are both read from that shared list when RecyclerView asks for them, so changes to the
 * list reach the screen only after the adapter is notified.
 */
package cn.belvalin.inputmethod.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.listener.IPayClickedListener;

public class VipPayAdapter extends RecyclerView.Adapter<VipPayAdapter.ViewHolder> {
    private IPayClickedListener payClickedListener;
    public VipPayAdapter(IPayClickedListener payClickedListener){
        this.payClickedListener = payClickedListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vip_pay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The adapter position indexes straight into the shared list, so it must lie between 0 and
        // getItemCount minus one.
        GoodsInfoCliVo goodsInfoCliVo = MyApplication.goodsInfoCliVo.get(position);
        holder.priceTextView.setText("¥" + goodsInfoCliVo.getDisPrice());
        holder.oldPriceTextView.setText("原价：¥" + goodsInfoCliVo.getOrgPrice());
        holder.subTitleTextView.setText(goodsInfoCliVo.getSubTitle());
        // A new listener is set on every bind because holders are reused; it captures this bind's
        // product, so a recycled button reports the row it now shows.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payClickedListener.onClicked(goodsInfoCliVo);
            }
        });

    }

    @Override
    public int getItemCount() {
        return MyApplication.goodsInfoCliVo.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView oldPriceTextView;
        private TextView priceTextView;
        private TextView subTitleTextView;
        private Button payButton;
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            oldPriceTextView = itemView.findViewById(R.id.textView_old_price);
            // Set once per holder, since every row strikes its original price; setFlags replaces
            // the paint's whole flag set rather than adding one flag.
            oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceTextView = itemView.findViewById(R.id.textView_price);
            subTitleTextView = itemView.findViewById(R.id.textView_sub_title);
            payButton = itemView.findViewById(R.id.btn_buy);
        }
    }
}
