package cn.belvalin.inputmethod.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import cn.belvalin.inputmethod.R;

/**
 * @Description: 自定义CheckBox
 */
public class MultiCheckBox extends FrameLayout implements Checkable {

    protected Context mContext;

    /**
     * checked status
     */
    private boolean mChecked = false;
    /**
     * color when checked
     */
    private int checkedColor;
    /**
     * color when unchecked
     */
    private int defaultColor;

    /**
     * image source for widget ,
     * this image will make to target default color specified
     */
    @DrawableRes
    private int imageRes;

    /**
     * image source for widget when its checked,
     * this image will not make use default color.
     *
     * use it when you need a different image for checked state
     */
    @DrawableRes
    private int checkImageRes;

    /**
     * default text when its unchecked
     */
    private String defaultText;
    /**
     * checked state text
     */
    private String checkedText;
    /**
     * image width and height size
     */
    private float imageSize;
    /**
     * text font size
     */
    private float fontSize;

    /**
     * image view in this view
     */
    private ImageView mCheckIcon;
    /**
     * text widget
     */
    private TextView mCheckText;

    public MultiCheckBox(Context context) {
        this(context, null);
    }

    /**
     * Style arguments are passed as 0, so only XML attributes and theme defaults apply.
     */
    public MultiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiCheckBox, defStyleAttr, defStyleRes);
        // checkedColor falls back to defaultColor, so leaving it unset makes checking invisible in
        // color.
        defaultColor = typedArray.getColor(R.styleable.MultiCheckBox_mcb_defaultColor, Color.GRAY);
        checkedColor = typedArray.getColor(R.styleable.MultiCheckBox_mcb_checkedColor, defaultColor);
        // -1 marks an absent resource: initLayout then sets no image, and applyTint uses it on
        // checkImageRes to choose between swapping the image and tinting it.
        imageRes = typedArray.getResourceId(R.styleable.MultiCheckBox_mcb_image, -1);
        checkImageRes = typedArray.getResourceId(R.styleable.MultiCheckBox_mcb_checkedImage, -1);
        defaultText = typedArray.getString(R.styleable.MultiCheckBox_mcb_text);
        checkedText = typedArray.getString(R.styleable.MultiCheckBox_mcb_checkedText);
        // -1 means unset. Both sizes are pixel values stored as floats and compared with -1 in
        // initLayout.
        imageSize = typedArray.getDimensionPixelSize(R.styleable.MultiCheckBox_mcb_imageSize, -1);
        fontSize = typedArray.getDimensionPixelSize(R.styleable.MultiCheckBox_mcb_fontSize, -1);
        typedArray.recycle(); // don;t forget recycle TypedArray
        // Order matters here: initLayout reads the attributes loaded above, and applyTint needs
        // the views and mContext that initLayout sets.
        initLayout(context);
        setClipChildren(false); // make image view out of parent draw.
        // This gives the initial unchecked look, because setChecked(false) would return early.
        applyTint();

        // Visibility is never reset, so a checkedText alone will not show the text once it is
        // hidden here.
        if (TextUtils.isEmpty(defaultText)) {
            mCheckText.setVisibility(GONE);
        }
    }


    /**
    *@Description 初始化布局
    */
    private void initLayout(Context mContext) {
        this.mContext = mContext;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Attaching to this FrameLayout is what lets findViewById below locate cb_image and
        // cb_text.
        inflater.inflate(R.layout.view_check_button, this, true);

        this.mCheckIcon = findViewById(R.id.cb_image);
        this.mCheckText = findViewById(R.id.cb_text);

        if (imageRes != -1) {
            this.mCheckIcon.setImageDrawable(ContextCompat.getDrawable(this.mContext, imageRes));
        }
        this.mCheckText.setText(this.defaultText);

        if (fontSize != -1) {
            mCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize); // set font size
        }

        if (imageSize != -1) {
            ViewGroup.LayoutParams layoutParams = mCheckIcon.getLayoutParams();
            layoutParams.width = (int) imageSize;
            layoutParams.height = (int) imageSize;
            mCheckIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * apply tint without affect mChecked status
     */
    public void applyTint() {
        // Without checkedText, the text stays at defaultText in both states.
        if (!TextUtils.isEmpty(checkedText)) {
            this.mCheckText.setText(mChecked ? checkedText : defaultText);
        }
        this.mCheckText.setTextColor(mChecked ? checkedColor : defaultColor);
        // With a checked image the drawables are swapped and no color filter is applied; without
        // one, a single drawable is tinted.
        if (checkImageRes != -1) {
            // use check checkImageRes; without an image the unchecked state shows none
            int res = mChecked ? checkImageRes : imageRes;
            this.mCheckIcon.setImageDrawable(res == -1 ? null : ContextCompat.getDrawable(mContext, res));
        } else {
            this.mCheckIcon.setColorFilter(mChecked ? checkedColor : defaultColor);
        }
    }


    @Override
    public void setChecked(boolean checked) {
        // An unchanged state returns here without reapplying the tint.
        if (mChecked == checked) return;
        this.mChecked = checked;
        applyTint();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }


    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
