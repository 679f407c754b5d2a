/*
 * Event payload that pairs an operation code from the constants below with an optional list
 * position and an untyped object. Each constructor fills a different subset of the fields, and all
 * of them stay mutable through setters.
 */
package cn.belvalin.inputmethod.message;

public class DataOperatMessage {
    public static final int DELETE = 1;
    public static final int ADD = 2;
    public static final int UPDATE = 3;
    public static final int INSERT = 4;
    public static final int SEARCH = 5;
    public static final int REDUCE_USE_TIMES = 6;
    public static final int SAVE_FINLISH = 11;
    public static final int PAY_SUCCESS = 12;
    public static final int SKIN_CHANGE_SUCCESS = 13;
    public static final int CLEAR_BACKGROUND_SELECED = 14;
    public static final int GROUP_LIVE_SETTING = 15;
    public static final int SIGNED_SETTING = 16;
    public static final int LOOK_AD = 17;

    /**
     * Defaults to 0, which none of the constants use, but every constructor overwrites it.
     */
    private int type = 0;
    /**
     * Stays -1 unless the three-argument constructor or setItemPosition supplies a position.
     */
    private int itemPosition = -1;
    /**
     * Public as well as reachable through getObject and setObject, so it can also be written
     * directly.
     */
    public Object object;

    public DataOperatMessage(int type) {
        this.type = type;
    }

    public DataOperatMessage(int type, int itemPosition, Object object) {
        this.type = type;
        this.object = object;
        this.itemPosition = itemPosition;
    }

    public DataOperatMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
