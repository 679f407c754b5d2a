/*
 * Callback fired with the GoodsInfoCliVo chosen for payment.
 */
package cn.belvalin.inputmethod.listener;

import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;

public interface IPayClickedListener {
    void onClicked(GoodsInfoCliVo goodsInfoVo);
}
