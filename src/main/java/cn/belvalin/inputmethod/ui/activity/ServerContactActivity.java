/*
 * Contact-support screen. initData asks the server for support configuration and shows the first
 * entry's QQ number, hiding that field when the response is not a success. Tapping the contact row
 * opens an in-app web page for online chat when the user is logged in, or the login screen
 * otherwise. getContactUrl builds that page's address from the user's id, avatar and nickname (or
 * guest values), plus a device id created once and kept in shared preferences. It also adds the
 * package name, app name, version, and a custom id taken from the advert config.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.response.ConfigCsdSerVo;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;

import java.util.List;
import java.util.UUID;

/**
 * 联系客服
 */
public class ServerContactActivity extends MyBaseAppActivity {
    @BindView(R.id.tv_contract_qq)
    TextView contractQQ;
    /**
     * Holds the first QQ number received; it stays null when the server returns an empty list.
     */
    String qq;

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.me_setting_concact_server), true);

        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        // The activity itself is the listener; onClick below handles this row.
        findViewById(R.id.layout_contact_server).setOnClickListener(this);

    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_server_contact;
    }

    @Override
    public void initData() {
        MethodsRequest.getServerQQ(new BaseObserver<BaseEntity<List<ConfigCsdSerVo>>>(this) {

            @Override
            public void onNext(BaseEntity<List<ConfigCsdSerVo>> listBaseEntity) {
                if (MyUtils.isResponseSuccess(listBaseEntity)) {
                    List<ConfigCsdSerVo> data = listBaseEntity.getData();
                    // A successful response with an empty list leaves the text view as the layout
                    // defined it.
                    if (data.size() > 0) {
                        qq = data.get(0).getQq();
                        contractQQ.setText(qq);
                    }
                } else {
                    // On failure the QQ field is hidden and a toast explains the invalid response.
                    contractQQ.setVisibility(View.GONE);
                    MyUtils.showToast(ServerContactActivity.this, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_contact_server) {
            // Only logged-in users reach the chat page; others are sent to LoginActivity with a
            // toast.
            if (MyUtils.isLogin()) {
                Fhad_WebPageActivity.openActivity(this,getContactUrl(),"在线客服");
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 拼接在线客服页面的地址
     */
    private String getContactUrl() {
        String custom_id;
        String customNickName;
        String appName = mContext.getResources().getString(R.string.app_name);
        // The advert config's custom id is used only when the config is loaded and the id is
        // non-zero; otherwise the fixed fallback text is sent.
        if (AdvertConfig.freeTimeModel != null &&
                AdvertConfig.freeTimeModel.getCustom_id() != 0) {
            custom_id = String.valueOf(AdvertConfig.freeTimeModel.getCustom_id());
        } else {
            custom_id = "YOUR_CUSTOM_ID";
        }
        if (AdvertConfig.freeTimeModel != null &&
                AdvertConfig.freeTimeModel.getCustom_id() != 0) {
            custom_id = String.valueOf(AdvertConfig.freeTimeModel.getCustom_id());
        } else {
            custom_id = "YOUR_CUSTOM_ID";

        }
        customNickName = appName + "客服";

        SharedPreferences sf = getSharedPreferences("kefu_sharedfile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        // The device id is a random UUID created on the first visit and stored under
        // "my_device_id" in "kefu_sharedfile", so later visits send the same id. apply() writes
        // asynchronously.
        String deviceId = sf.getString("my_device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();

            editor.putString("my_device_id", deviceId);
            editor.apply();
        }

        String imgUrl, userId, nickName;
        // Logged-in users send their saved avatar path, nickname and user id; guests send id "0",
        // a fixed avatar and the guest nickname.
        if (MyUtils.isLogin()) {
            imgUrl = MyUtils.getHeaderImagePath();
            nickName = MyUtils.getNickName();
            userId = "" + MyApplication.userInfo.getId();
        } else {
            userId = "0";
            imgUrl = "https://assets.chat-service.example/chat/imgs/ic_yonghu.png";
            nickName = "游客";
        }

        // Avatar, nicknames and app name go through Uri.encode, so characters such as spaces or &
        // stay inside their parameter. The user id, device id, package name and version are
        // appended as they are.
        String url = "http://oss.chat-service.example/chat-client/index.html?" +
                "user_id=" + userId + "&device_id=" + deviceId + "&avatar=" + Uri.encode(imgUrl) + "&nickname=" + Uri.encode(nickName) +
                "&package_name=" + getApplication().getPackageName() +
                "&custom_id=" + custom_id + "&custom_nickname= " + Uri.encode(customNickName) +
                "&custom_avatar=https://assets.chat-service.example/chat/imgs/ic_kefu.png" +
                "&app_name=" + Uri.encode(appName) + "&app_version=" + MyUtils.getVersionName(mContext) + "" +
                "&channel=huawei" +
                "&android_req_permission=1";

        return url;
    }
}
