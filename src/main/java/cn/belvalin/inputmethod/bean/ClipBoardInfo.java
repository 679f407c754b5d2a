package cn.belvalin.inputmethod.bean;

/**
 * A stored clipboard snippet shown on the keyboard: type 100 the moments list, 101 the comment
 * list (ClipBoardSendView.SEND_CONTENT_FRIEND_CIRCLE / SEND_CONTENT_COMMENT).
 */
public class ClipBoardInfo extends BaseLitePalSupport {

    private int type;
    private String content;

    public ClipBoardInfo() {
    }

    public ClipBoardInfo(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
