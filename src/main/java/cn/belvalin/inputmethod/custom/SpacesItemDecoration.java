/*
 * Gives every RecyclerView item the same pixel margin on both sides and below, plus a top margin
 * on the adapter's first item only.
 */
package cn.belvalin.inputmethod.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的间距（像素）：每项左右和下方留 space，第一项上方也留 space。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only position 0 gets a top offset; the others rely on the previous item's bottom offset,
        // so the gap between items is space, not twice space.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
