/*
 * A LinearLayout that enforces single choice by hand: check(id) walks the whole view tree and sets
 * every Checkable's state by comparing ids.
 */
package cn.belvalin.inputmethod.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 一组可选中的子视图（如 MultiCheckBox），同一时间只有一个选中：check(id) 选中该 id 的子视图，其余取消。
 * 子视图可以包在别的布局里，会逐层查找。
 */
public class MultiRadioGroup extends LinearLayout {

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void check(int id) {
        check(this, id);
    }

    private void check(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A Checkable child is not searched further, even if it is a ViewGroup. An id that no
            // child has unchecks them all.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                check((ViewGroup) child, id);
            }
        }
    }
}
