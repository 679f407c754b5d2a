// Stand-in for the view-indicator library's fixed tab row (not served by any registry): a
// horizontal LinearLayout holding one view per tab, the current one marked selected (setSelected),
// a tap selects a tab.
package com.common.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int index = i;
            View tab = adapter.getView(i, i < old.length ? old[i] : null, this);
            tab.setOnClickListener(v -> {
                int pre = currentItem;
                setCurrentItem(index);
                if (listener != null) {
                    listener.onItemSelected(v, index, pre);
                }
            });
            addView(tab);
        }
        setCurrentItem(Math.min(currentItem, Math.max(count - 1, 0)));
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
