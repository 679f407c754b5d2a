/*
 * Immutable holder; the constructor takes value before text, so argument order matters at call
 * sites.
 */
package cn.belvalin.inputmethod.custom.labelselector;

/**
 * LabelViewGroup 里的一个标签：value 是回传的值，text 是显示的文字。
 */
public class LabelViewGroupItem {
    private final String value;
    private final String text;

    public LabelViewGroupItem(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
