/*
 * Builds a dialog whose layout, theme and view setup are supplied at runtime. init creates a blank
 * instance, setLayoutId and setTheme fill the base fields, and the ViewConvertListener binds the
 * views when BaseNiceDialog calls convertView. The listener is saved as a Parcelable so a
 * recreated dialog can bind again, and it is dropped in onDestroyView.
 */
package com.common.nicedialog;

import android.os.Bundle;

public class NiceDialog extends BaseNiceDialog {

    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int initTheme() {
        return theme;
    }

    /**
     * Returns the field set by setLayoutId, or the value BaseNiceDialog restored from saved state;
     * onCreateView then writes the same value back.
     */
    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (null != convertListener) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // Restores the listener after the base class restored layout and geometry, so
            // convertView can bind the recreated view.
            convertListener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("listener", convertListener);
    }

    @Override
    public BaseNiceDialog setGravity(int gravity) {
        return super.setGravity(gravity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        convertListener = null;
    }

    /**
     * NiceDialog has no built-in buttons: these return this without storing anything, so any
     * buttons have to be wired inside the convert listener.
     */
    @Override
    public BaseNiceDialog setCancel(OnDialogClickListener cancelListener) {
        return this;
    }

    @Override
    public BaseNiceDialog setCancel(String cancels, OnDialogClickListener cancelListener) {
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(OnDialogClickListener okListener) {
        return this;
    }

    @Override
    public BaseNiceDialog setConfirm(String oks, OnDialogClickListener okListener) {
        return this;
    }

    @Override
    public BaseNiceDialog setDelete(OnDialogClickListener deleteListener) {
        return this;
    }

}
