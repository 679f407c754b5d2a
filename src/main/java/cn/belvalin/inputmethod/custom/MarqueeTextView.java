package cn.belvalin.inputmethod.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Description: 跑马灯文字
 * Marquee without focus, you can use this textview
 *
 * setMarquee(boolean isMarquee) determine scroll text or not
 */
public class MarqueeTextView extends AppCompatTextView {

    // 是否滚动显示
    private boolean isMarquee;

    public MarqueeTextView(Context context) {
        super(context);
        setup();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // 设置选中状态为false，跑马灯失效，设置为true可以开启跑马灯
        setSelected(true);
    }

    /**
     * 根据isMarquee属性值决定是否滚动。
     */
    @Override
    public boolean isFocused() {
        // Focus is reported from the flag rather than real focus, so this returns false until
        // setMarquee(true), even while the view holds focus.
        return isMarquee;
    }

    /**
     * @param isMarquee 是否滚动的开关
     */
    public void setMarquee(boolean isMarquee) {
        // Setting the flag does not redraw the view or restart the marquee; the value only takes
        // effect the next time isFocused() is queried.
        this.isMarquee = isMarquee;
    }
}
