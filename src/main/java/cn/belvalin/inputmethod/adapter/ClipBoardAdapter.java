/*
 * Cards are bound from the list the caller passed in, which is kept by reference, not copied.
 * addClipBoardInfo stores each new text and inserts it at the top of that same list, so the
 * caller's list grows as well. Tapping a card reads its position at click time and passes that
 * item to the listener. The RecyclerView captured on attach is used only to scroll to a new card.
 */
package cn.belvalin.inputmethod.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.ClipBoardInfo;
import cn.belvalin.inputmethod.listener.IItemOnClickedListener;

import com.android.inputmethod.pinyin.custom.ClipBoardSendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘上的一排剪贴板文字卡片（朋友圈 100 / 评论 101 各一个）。点一张卡片把它的 ClipBoardInfo 交给监听者发送。
 * listType 是构造时的列表类型，新复制的文字按它存库；setType 只切换卡片上的发送方式提示。
 */
public class ClipBoardAdapter extends RecyclerView.Adapter<ClipBoardAdapter.ViewHolder> {
    /**
     * The caller's list object itself, so inserts made here are visible to the caller; a null
     * argument is replaced by a new empty list.
     */
    private final List<ClipBoardInfo> items;
    private final IItemOnClickedListener listener;
    /**
     * Fixed at construction: every record created by addClipBoardInfo is stored with this type,
     * whatever setType later does.
     */
    private final int listType;
    /**
     * Starts equal to listType and only picks the hint text in onBindViewHolder.
     */
    private int type;
    /**
     * Null until the adapter is attached; while null, addClipBoardInfo skips the scroll.
     */
    private RecyclerView recyclerView;

    public ClipBoardAdapter(List<ClipBoardInfo> items, IItemOnClickedListener listener, int type) {
        this.items = items == null ? new ArrayList<ClipBoardInfo>() : items;
        this.listener = listener;
        this.listType = type;
        this.type = type;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 新的剪贴板文字放到最前面并滚到它，存成一条本列表类型的记录；已在列表里的文字不再重复添加。
     */
    public void addClipBoardInfo(String content) {
        // content must not be null, because equals is called on it. The match is exact, so a text
        // that differs only by spaces counts as new.
        for (ClipBoardInfo info : items) {
            if (content.equals(info.getContent())) {
                return;
            }
        }
        ClipBoardInfo clipBoardInfo = new ClipBoardInfo();
        clipBoardInfo.setType(listType);
        clipBoardInfo.setContent(content);
        // The record is saved before it appears in the list.
        clipBoardInfo.save();
        items.add(0, clipBoardInfo);
        // A single insert at 0 shifts the existing cards down. Without the scroll, a list that is
        // already scrolled would not show the new card.
        notifyItemInserted(0);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setType(int type) {
        this.type = type;
        // A full refresh is needed because the hint on every bound card depends on type.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip_board, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ClipBoardInfo clipBoardInfo = items.get(position);
        holder.contentView.setText(clipBoardInfo.getContent());
        // Only 101 (SEND_CONTENT_COMMENT) gives the comment hint; 100 and any other value give the
        // moments hint.
        holder.modeView.setText(type == ClipBoardSendView.SEND_CONTENT_COMMENT ? "点击发送评论" : "点击发送朋友圈");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the card is clicked, not when it is bound, because an
                // insert at the top moves bound cards down. NO_POSITION means the holder is being
                // removed, so the click is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onClick(pos, items.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView modeView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_clip_content);
            modeView = itemView.findViewById(R.id.tv_clip_mode);
        }
    }
}
