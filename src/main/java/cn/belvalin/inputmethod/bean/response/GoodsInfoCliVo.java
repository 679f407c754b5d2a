package cn.belvalin.inputmethod.bean.response;

/**
 * A VIP offer: disPrice is the price paid, orgPrice the struck-out one (shown after "¥");
 * goodsType 1 is the highlighted offer; vipDays is how long it lasts (0 = for ever).
 */
public class GoodsInfoCliVo {

    private long id;
    private String title;
    private String subTitle;
    private String disPrice;
    private String orgPrice;
    private int goodsType;
    private int vipDays;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }
}
