/*
 * Shows one image resource with an optional title bar, both read from the launching Intent inside
 * initializeView.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import cn.belvalin.inputmethod.R;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class ResultShowActivity extends MyBaseAppActivity {

    @BindView(R.id.img_result_show)
    ImageView imgResultShow;

    @Override
    public void initializeView() {
        super.initializeView();

        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        // The title bar is set up only when a "title" extra is present.
        if (getIntent().hasExtra("title")) {
            super.initPubTitleBar(getIntent().getStringExtra("title"), true);
        }

        if (getIntent().hasExtra("image")) {
            // Because hasExtra was checked, the image_comment default applies only when the
            // "image" extra is not an int.
            imgResultShow.setImageResource(getIntent().getIntExtra("image", R.mipmap.image_comment));
        }

    }


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_result_show;
    }

}
