/*
 * Single-method callback that delivers one untyped value to its implementer.
 */
package cn.belvalin.inputmethod.listener;

/**
 * 公有接口 Object可以强转为其他对象
 */
public interface ICommonListener {
    void update(Object o);
}
