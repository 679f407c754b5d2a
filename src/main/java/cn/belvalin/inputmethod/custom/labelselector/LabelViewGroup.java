/*
 * Builds one TextView per LabelViewGroupItem and lays the labels out left to right, starting a new
 * row when the next label would pass the right padding. onMeasure and onLayout apply the same wrap
 * rule with the same spacing, so the rows placed at layout time match the measured height. A click
 * restyles every child so only the tapped label looks selected. It then reports the item's index,
 * text and value to the single listener.
 */
package cn.belvalin.inputmethod.custom.labelselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 流式排列的标签组：一行放不下就换行。点一个标签时把它标为选中，并回调 (位置, 显示文字, 值)。
 */
public class LabelViewGroup extends ViewGroup {
    private OnGroupItemClickListener groupClickListener;
    /**
     * Gap in pixels (8dp), used both between labels in a row and between rows.
     */
    private final int spacing;

    public interface OnGroupItemClickListener {
        void onGroupItemClick(int position, String text, String value);
    }

    public LabelViewGroup(Context context) {
        this(context, null);
    }

    public LabelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setGroupClickListener(OnGroupItemClickListener listener) {
        this.groupClickListener = listener;
    }

    /**
     * 用这些标签替换已有的标签。
     */
    public void addItemViews(List<LabelViewGroupItem> items) {
        // Old labels are cleared first, so the selection resets and positions always index into
        // the newest list; an empty list leaves the group empty.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied to finals so each click listener keeps its own index and item.
            final int position = i;
            final LabelViewGroupItem item = items.get(i);
            final TextView label = new TextView(getContext());
            label.setText(item.getText());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            // Every label starts unselected; nothing is selected until the user taps one.
            applyState(label, false);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single selection: each child is cast to TextView, so every child must be a
                    // TextView, as the ones added by addItemViews are; only the tapped child gets
                    // the selected style.
                    for (int j = 0; j < getChildCount(); j++) {
                        applyState((TextView) getChildAt(j), getChildAt(j) == label);
                    }
                    // With no listener set, a click still changes the selection but reports
                    // nothing.
                    if (groupClickListener != null) {
                        groupClickListener.onGroupItemClick(position, item.getText(), item.getValue());
                    }
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void applyState(TextView label, boolean selected) {
        // A new drawable on each call keeps labels from sharing one mutable background.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(15));
        background.setStroke(dp(1), selected ? Color.parseColor("#FF7A00") : Color.parseColor("#CCCCCC"));
        background.setColor(selected ? Color.parseColor("#FFF3E0") : Color.WHITE);
        label.setBackground(background);
        label.setTextColor(selected ? Color.parseColor("#FF7A00") : Color.parseColor("#333333"));
        label.setSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // maxWidth only matters when the spec is bounded; with UNSPECIFIED every label stays on
        // one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = getPaddingLeft();
        int lineHeight = 0;
        int usedWidth = 0;
        int height = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Wraps when the row already holds a label and this one plus the right padding would
            // exceed maxWidth. Example with no padding, maxWidth 300, spacing 8 and three
            // 100-pixel labels: lineWidth goes from 0 to 108 to 216, then 216 + 100 > 300, so the
            // third label starts a new row. The first label of a row never wraps, so a label wider
            // than the group takes a row alone.
            if (!unbounded && lineWidth > getPaddingLeft() && lineWidth + w + getPaddingRight() > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = getPaddingLeft();
                lineHeight = 0;
            }
            // lineWidth carries a trailing spacing after each label, so the wrap test already
            // reserves the gap before the next label.
            lineWidth += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // Removes that trailing spacing when recording the widest row, so usedWidth is the
            // real content width plus the right padding.
            usedWidth = Math.max(usedWidth, lineWidth - spacing + getPaddingRight());
        }
        // Adds the last row's height; with no children the height is just the top plus bottom
        // padding.
        height += lineHeight + getPaddingBottom();
        // resolveSize keeps the content size under AT_MOST, capped at the limit, and takes the
        // given size under EXACTLY.
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width the parent actually gave, r - l, with the same wrap test as onMeasure;
        // child positions are relative to this view.
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w + getPaddingRight() > maxWidth) {
                y += lineHeight + spacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        // The cast truncates instead of rounding, e.g. 1dp at density 1.5 gives 1.5, stored as 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
