package com.common.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

/**
 * Fills a NiceDialog's view. It is Parcelable so that NiceDialog can keep it in its saved state.
 * The listeners are usually anonymous classes holding their screen, which cannot be written to a
 * Parcel: the parcel carries a key to the live listener instead, so a recreation in the same
 * process gets the same listener back. After the process died (or the listener was collected) the
 * restored listener leaves the view as its layout defines it.
 */
public abstract class ViewConvertListener implements Parcelable {

    private static final SparseArray<WeakReference<ViewConvertListener>> WRITTEN = new SparseArray<>();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int key = System.identityHashCode(this);
        synchronized (WRITTEN) {
            WRITTEN.put(key, new WeakReference<>(this));
        }
        dest.writeInt(key);
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            int key = source.readInt();
            WeakReference<ViewConvertListener> ref;
            synchronized (WRITTEN) {
                ref = WRITTEN.get(key);
            }
            ViewConvertListener listener = ref == null ? null : ref.get();
            if (listener != null) {
                return listener;
            }
            return new ViewConvertListener() {
                @Override
                public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    // 原监听已不存在：保持布局原样
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
