/*
 * Profile screen for changing the avatar and nickname. initData chooses the avatar from a locally
 * saved path, then the user's avatar URL, then a bundled image, and shows the password row only
 * when a number-lock password exists. Tapping the avatar row opens a single-image picker. The
 * chosen file becomes a Uri and goes to the system crop intent, which writes to a cache file whose
 * path is kept in iconPath. onActivityResult then loads that file, shows it circle-cropped and
 * saves the path. Both avatar and nickname changes post MyApplication.userInfo on EventBus.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.helper.MyDialogHelper;
import cn.belvalin.inputmethod.utils.FileUtils;
import cn.belvalin.inputmethod.utils.GraphicUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.nicedialog.OnDialogClickListener;
import com.rx.img.RxImagePicker;
import com.rx.img.bean.Image;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置信息
 */
public class PersonInfoSetting extends MyBaseAppActivity {

    /**
     * Request code that onActivityResult matches to recognise the crop result.
     */
    protected static final int REQUEST_CROP = 16;
    @BindView(R.id.menu_modify_head_image)
    LinearLayout headImageLayout;
    @BindView(R.id.menu_modify_nickname)
    LinearLayout nickNameLayout;
    @BindView(R.id.menu_modify_password)
    LinearLayout modifyPasswordLayout;
    @BindView(R.id.tv_person_setting_head_image)
    ImageView headImage;
    @BindView(R.id.tv_person_setting_nickname)
    TextView nicknameTV;
    /**
     * Set in cropPhoto before the crop activity starts and read in setCropBitmapToImagView when
     * the result arrives, so it must not change in between.
     */
    private String iconPath;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_person_info_setting;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("个人信息修改", true);

        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    @Override
    public void initData() {
        // A locally saved avatar path takes precedence over the avatar URL from the user info.
        if (!TextUtils.isEmpty(MyUtils.getHeaderImagePath())) {
            Glide.with(headImage).load(MyUtils.getHeaderImagePath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
        } else {
            UserVo userVo = MyApplication.userInfo;
            // With no user info or an empty avatar, the bundled default image is shown.
            if (userVo != null && ObjectUtils.isNotEmpty(userVo.getAvatar())) {
                Glide.with(headImage).load(userVo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
            } else {
                headImage.setImageResource(R.mipmap.me_img_headportrait_1);
            }

        }

        nicknameTV.setText(MyUtils.getNickName());

        // The password row is shown only when a number-lock password has been saved.
        if (!TextUtils.isEmpty(MyUtils.getNumLockPassword())) {
            modifyPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            modifyPasswordLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.menu_modify_head_image, R.id.menu_modify_nickname, R.id.menu_modify_password})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_modify_head_image:
                // single(true) limits selection to one image; startCrop only reads the first entry
                // anyway.
                RxImagePicker.with().single(true).showCamera(true).start(this).subscribe(list -> {
                    startCrop(list);
                });
                break;
            case R.id.menu_modify_nickname:
                modifyNickName();
                break;
            default:
                break;
        }
    }

    private void modifyNickName() {
        MyDialogHelper.createEditDialog(this, new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the listener receives the dialog's EditText as its view.
                EditText editText = (EditText) view;
                String editString = editText.getText().toString();
                // Empty input shows a toast and returns, so the stored nickname stays as it was.
                if (TextUtils.isEmpty(editString)) {
                    MyUtils.showToast(PersonInfoSetting.this, "昵称不能为空");
                    return;
                }
                nicknameTV.setText(editString);
                // The event carries the userInfo object rather than the new name, so receivers
                // have to read the nickname from storage.
                MyUtils.setNickName(editString);
                //发送头像昵称修改通知
                EventBus.getDefault().post(MyApplication.userInfo);
            }
        });
    }

    private void startCrop(List<Image> list) {
        // A null or empty list from the picker does nothing.
        if (list != null && list.size() != 0) {
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                photoUri = FileProvider.getUriForFile(PersonInfoSetting.this, getPackageName() + ".fileprovider", new File(list.get(0).path));
            } else {
                photoUri = Uri.fromFile(new File(list.get(0).path));
            }

            // The crop output is a square whose side is 100 dp converted to pixels.
            cropPhoto(photoUri, GraphicUtils.dp2px(100));

        }
    }

    /**
     * 打开截图界面
     *
     * @param uri     原图的Uri
     * @param pxWidth 自己控件的后去图片的宽度
     */
    private void cropPhoto(Uri uri, int pxWidth) {
        if (uri == null) {
            return;
        }

        // The current time in milliseconds makes each crop write to a new file in the cache
        // picture directory.
        iconPath = System.currentTimeMillis() + "_" + "jpg";
        iconPath = FileUtils.getCachePicPath(this) + iconPath;
        File file = new File(iconPath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // The grants let the crop activity read the source Uri and write its output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        //可以选择图片类型，如果是*表明所有类型的图片
        intent.putExtra("crop", true);
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        // Equal aspect values and equal output sizes give a square crop.
        intent.putExtra("aspectY", 1);
        // outputX,outputY : 裁剪图片宽高
        intent.putExtra("outputX", pxWidth);
        intent.putExtra("outputY", pxWidth);
        // The crop activity writes its result to the file at iconPath, which
        // setCropBitmapToImagView reads back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result except RESULT_CANCELED, including RESULT_OK, is treated as a finished crop.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CROP: //裁剪返回
                    setCropBitmapToImagView();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 将裁剪的图片的路径显示到控件上
     */
    private void setCropBitmapToImagView() {
        // If the file at iconPath cannot be opened, nothing is shown or saved.
        Uri uri = Uri.parse("file:///" + iconPath);
        Bitmap bitmap = null;
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Shows the decoded bitmap circle-cropped, the same way initData shows the saved avatar.
        Glide.with(this).load(bitmap).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);

        // Storing the path makes initData load this file the next time the screen opens.
        MyUtils.setHeaderImagePath(iconPath);
        //发送头像修改通知
        EventBus.getDefault().post(MyApplication.userInfo);

    }
}
