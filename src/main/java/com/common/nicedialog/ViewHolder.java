/*
 * Wraps one inflated dialog root and stores findViewById results in a SparseArray keyed by id, so
 * repeated setText or setImage calls on the same id search the hierarchy only once. The setters
 * return the holder so calls can be chained.
 */
package com.common.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wraps a dialog's inflated root view and caches the child views looked up by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * 获取View，布局里没有该id时返回null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Only found views are cached; a missing id is searched again on every call and keeps
        // returning null, which both setters treat as nothing to do.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked because of erasure: asking for a TextView under an id that holds
        // an ImageView throws ClassCastException at the caller's assignment, not here.
        return (T) view;
    }

    /**
     * 设置文本，text为null时显示为空
     */
    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * 设置图片，resId为0时清空图片
     */
    public ViewHolder setImage(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            if (resId == 0) {
                imageView.setImageDrawable(null);
            } else {
                imageView.setImageResource(resId);
            }
        }
        return this;
    }
}
