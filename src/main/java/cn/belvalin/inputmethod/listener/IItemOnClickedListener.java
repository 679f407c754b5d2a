/*
 * Callback for an item click that reports its position and an untyped value.
 */
package cn.belvalin.inputmethod.listener;

public interface IItemOnClickedListener {
    void onClick(int position, Object o);
}
