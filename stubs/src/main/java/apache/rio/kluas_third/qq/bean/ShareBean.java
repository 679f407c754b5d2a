// Stand-in for the kluas_third share content bean (not served by any registry): title, description
// and link of a shared page.
package apache.rio.kluas_third.qq.bean;

import com.google.gson.Gson;

public class ShareBean {

    private int isSwitch;
    private String title;
    private String description;
    private String url;

    public int getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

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

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
