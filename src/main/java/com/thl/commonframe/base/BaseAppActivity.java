package com.thl.commonframe.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvalin.inputmethod.R;

import com.thl.framework.base.BaseActivity;

/**
 * Screen base: onCreate sets the content view from thisLayoutResourceId(), then runs
 * initializeView() and initData(), then registers the screen with EventBus if it has Subscribe
 * methods (unregistered in onDestroy). initPubTitleBar draws the shared title bar
 * (pub_title_back, pub_title_text, pub_title_right).
 */
public abstract class BaseAppActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When true, initPubTitleBar leaves the back button's click listener to the subclass.
     */
    private boolean overrideBackClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(thisLayoutResourceId());
        initializeView();
        initData();
        registerEventBus();
    }

    /**
     * The screen's layout.
     */
    public abstract int thisLayoutResourceId();

    /**
     * Finds and sets up the views; runs right after the content view is set.
     */
    public abstract void initializeView();

    /**
     * Loads the screen's data; runs after initializeView.
     */
    public void initData() {
    }

    public void setOverrideBackClicked(boolean overrideBackClicked) {
        this.overrideBackClicked = overrideBackClicked;
    }

    protected void initPubTitleBar(String titleStr, boolean isLeftContent) {
        initPubTitleBar(titleStr, isLeftContent, "");
    }

    protected void initPubTitleBar(String titleStr, boolean isLeftContent, String rightStr) {
        initPubTitleBar(titleStr, isLeftContent, rightStr, -1);
    }

    /**
     * @param titleStr      the title text
     * @param isLeftContent whether the back button shows
     * @param rightStr      the right-hand text; hidden when empty, a click goes to onClick(View)
     * @param leftImageRes  a drawable for the back button, or -1 to keep the layout's image
     */
    protected void initPubTitleBar(String titleStr, boolean isLeftContent, String rightStr, int leftImageRes) {
        TextView titleView = findViewById(R.id.pub_title_text);
        if (titleView != null) {
            titleView.setText(titleStr == null ? "" : titleStr);
        }
        ImageView backView = findViewById(R.id.pub_title_back);
        if (backView != null) {
            backView.setVisibility(isLeftContent ? View.VISIBLE : View.INVISIBLE);
            if (leftImageRes != -1) {
                backView.setImageResource(leftImageRes);
            }
            if (!overrideBackClicked) {
                backView.setOnClickListener(v -> finish());
            }
        }
        TextView rightView = findViewById(R.id.pub_title_right);
        if (rightView != null) {
            if (TextUtils.isEmpty(rightStr)) {
                rightView.setVisibility(View.GONE);
            } else {
                rightView.setText(rightStr);
                rightView.setVisibility(View.VISIBLE);
                rightView.setOnClickListener(this);
            }
        }
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    @Override
    public void onClick(View v) {
    }
}
