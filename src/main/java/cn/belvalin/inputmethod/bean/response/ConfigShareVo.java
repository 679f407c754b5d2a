/*
 * Share card settings filled from the server JSON; MyApplication.configShareVo keeps the last one
 * fetched.
 */
package cn.belvalin.inputmethod.bean.response;

/**
 * The card shared to WeChat / QQ.
 */
public class ConfigShareVo {

    private String title;
    private String description;
    /**
     * The link the shared card leads to.
     */
    private String url;
    /**
     * The card's image, as given by the server.
     */
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
