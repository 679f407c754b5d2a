/*
 * Shows numbered lines of text and highlights at most one, the one whose index equals
 * curPlayPosition. The caller moves the highlight with setCurPlayPosition. The adapter rebinds
 * every row and scrolls there, but only while it holds a RecyclerView, which it keeps from attach
 * until detach.
 */
package cn.belvalin.inputmethod.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvalin.inputmethod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群直播要发送的各行文字。setCurPlayPosition 标出正在发送的那一行（-1 表示没有），并把列表滚到那一行。
 */
public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.ViewHolder> {
    private static final int COLOR_PLAYING = Color.parseColor("#FF7A00");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Context mContext;
    private List<String> items;
    /**
     * -1 matches no adapter position, so no row is highlighted. An index past the end also
     * highlights nothing.
     */
    private int curPlayPosition = -1;
    private RecyclerView recyclerView;

    public GroupItemAdapter(Context ctx, List<String> items) {
        this.mContext = ctx;
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public void setGroupItems(List<String> items) {
        // curPlayPosition is kept, so an index still in range stays highlighted in the new list.
        this.items = items == null ? new ArrayList<String>() : items;
        notifyDataSetChanged();
    }

    public void setCurPlayPosition(int pos) {
        this.curPlayPosition = pos;
        // A full refresh rebinds both the old and the new highlighted row.
        notifyDataSetChanged();
        // The position is stored even when it is out of range. For example, with 5 items, pos 5 is
        // stored but causes no scroll.
        if (recyclerView != null && pos >= 0 && pos < items.size()) {
            recyclerView.scrollToPosition(pos);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The reference is dropped on detach, so setCurPlayPosition stops scrolling until the
        // adapter is attached again.
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean playing = position == curPlayPosition;
        // Numbers are one-based: position 0 shows "1".
        holder.indexView.setText(String.valueOf(position + 1));
        holder.contentView.setText(items.get(position));
        holder.contentView.setTextColor(playing ? COLOR_PLAYING : COLOR_NORMAL);
        holder.indexView.setTextColor(playing ? COLOR_PLAYING : COLOR_NORMAL);
        // The selected state follows the highlight as well as the text colors.
        holder.itemView.setSelected(playing);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView contentView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_group_index);
            contentView = itemView.findViewById(R.id.tv_group_content);
        }
    }
}
