/*
 * Payment request that adds a goods id and a pay type to what UserRequestBean carries; toString
 * uses fastjson, which reads public getters, so inherited properties appear in the JSON too.
 */
package cn.belvalin.inputmethod.bean.request;

import com.alibaba.fastjson.JSONObject;

public class PayRequestBean extends UserRequestBean {

    private long goodsId;
    private long payType;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getPayType() {
        return payType;
    }

    public void setPayType(long payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return JSONObject.toJSON(this).toString();
    }
}
