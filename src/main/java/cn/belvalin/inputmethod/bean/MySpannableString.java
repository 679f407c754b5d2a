/*
 * A SpannableString that also declares Serializable; it adds nothing beyond passing the text up.
 */
package cn.belvalin.inputmethod.bean;

import android.text.SpannableString;

import java.io.Serializable;

public class MySpannableString extends SpannableString implements Serializable {
    public MySpannableString(CharSequence text) {
        super(text);
    }
}
