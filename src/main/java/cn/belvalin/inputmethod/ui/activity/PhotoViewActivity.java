/*
 * Image viewer screen. After the base setup and title bar, it reads the "img_url" extra and has
 * Glide load that image into a PhotoView.
 */
package cn.belvalin.inputmethod.ui.activity;

import butterknife.BindView;

import cn.belvalin.inputmethod.R;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

public class PhotoViewActivity extends MyBaseAppActivity {

    @BindView(R.id.iv_photo)
    PhotoView mPhotoView;


    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_picture_view;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        // true is passed for isLeftContent in the base title-bar call.
        super.initPubTitleBar("图片浏览",  true);

        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    @Override
    public void initData() {
        // The caller must put the image address in the Intent under the key "img_url".
        final String imgUrl = getIntent().getStringExtra("img_url");

        // Start downloading
        Glide.with(this)
                .load(imgUrl)
                .into(mPhotoView);
    }
}
