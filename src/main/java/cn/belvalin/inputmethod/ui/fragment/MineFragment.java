/*
 * Shows the user's account panel: login state, nickname, avatar, VIP status and the remaining
 * award count. Taps on eleven items lead to other screens, the update check or the share dialog.
 * initData fills the texts from login and VIP state, and updateVipUI refines them from a UserVo.
 * onResume and the EventBus handlers for login, logout and privilege messages call these again, so
 * the panel follows changes made elsewhere. The view fields are filled during the base class's
 * initializeView, so nothing here may touch them before that.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.response.ConfigShareVo;
import cn.belvalin.inputmethod.bean.response.UserVo;
import cn.belvalin.inputmethod.helper.ShareHelper;
import cn.belvalin.inputmethod.helper.UpdateHelper;
import cn.belvalin.inputmethod.message.DataOperatMessage;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.ui.activity.AdviceActivity;
import cn.belvalin.inputmethod.ui.activity.CommonQuestionActivity;
import cn.belvalin.inputmethod.ui.activity.LoginActivity;
import cn.belvalin.inputmethod.ui.activity.PersonInfoSetting;
import cn.belvalin.inputmethod.ui.activity.ServerContactActivity;
import cn.belvalin.inputmethod.ui.activity.SettingActivity;
import cn.belvalin.inputmethod.ui.activity.SignSetting;
import cn.belvalin.inputmethod.ui.activity.VipUpdateActivity;
import cn.belvalin.inputmethod.utils.DateUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.thl.framework.event.LoginOutEvent;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MyBaseFragment {

    /**
     * Tapping this layout opens the VIP upgrade screen through otherOnClicked.
     */
    @BindView(R.id.ll_vip_ad)
    RelativeLayout vipView;
    @BindView(R.id.tv_vip_hint)
    TextView tvVipHint;
    @BindView(R.id.tv_vip_state)
    TextView vipStateView;
    @BindView(R.id.tv_login_state)
    TextView loginStateView;
    @BindView(R.id.tv_reward_num)
    TextView rewordNumTextView;
    @BindView(R.id.tv_vip_user_name)
    TextView userNameView;
    @BindView(R.id.iv_header_hit_for_login)
    ImageView headerImage;
    /**
     * Created in initializeView after the views are bound. goToShare relies on it being set.
     */
    ShareHelper shareHelper = null;

    @Override
    public void initializeView() {
        // Must come first, because the base class binds the views here and every later UI update
        // depends on them.
        super.initializeView();
        shareHelper = new ShareHelper(getActivity());
    }

    @Override
    public void initData() {
        // Only the logged-out texts are set here. For a logged-in user, the name and avatar come
        // from updateVipUI on the next line.
        if (!MyUtils.isLogin()) {
            loginStateView.setText(getString(R.string.me_setting_login_default));
            userNameView.setText("游客用户");
            headerImage.setImageResource(R.mipmap.moren_head);
        }
        // Returns at once if MyApplication.userInfo is null, leaving only the texts set above.
        updateVipUI(MyApplication.userInfo);
        // VIP users see an unlimited count. Everyone else sees the stored award number with the
        // suffix 次, so 3 becomes "3次".
        if (MyUtils.isVip()) {
            rewordNumTextView.setText("无限次");
            tvVipHint.setText("查看详情");
        } else {
            rewordNumTextView.setText(MyUtils.getAwardNum(mContext) + "次");
            tvVipHint.setText("立即开通");
        }

    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.iv_header_hit_for_login, R.id.tv_login_state, R.id.menu_setting, R.id.tv_vip_user_name, R.id.menu_share_friend,
            R.id.menu_contact_service, R.id.menu_feedback, R.id.menu_help_common_question, R.id.menu_sign_setting
            , R.id.ll_vip_ad, R.id.menu_update})
    public void otherOnClicked(View v) {
        // The header image, login text and user name open login when logged out, and the
        // personal-info screen when logged in.
        switch (v.getId()) {
            case R.id.iv_header_hit_for_login:
            case R.id.tv_login_state:
            case R.id.tv_vip_user_name:
                if (!MyUtils.isLogin())
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                else
                    startActivity(new Intent(getActivity(), PersonInfoSetting.class));
                break;
            // requireNonNull throws NullPointerException if the fragment is no longer attached
            // when the click arrives.
            case R.id.ll_vip_ad:
                MyUtils.startActivity(Objects.requireNonNull(getContext()), VipUpdateActivity.class);
                break;
            case R.id.menu_update:
                // The new instance is not stored; only its constructor is invoked here.
                new UpdateHelper(getActivity(), getFragmentManager(), true);
                break;
            case R.id.menu_sign_setting:
                MyUtils.startActivity(mContext, SignSetting.class);
                break;
            case R.id.menu_share_friend:
                goToShare();
                break;
            case R.id.menu_contact_service:
                startActivity(new Intent(getActivity(), ServerContactActivity.class));
                break;
            case R.id.menu_setting:
                MyUtils.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.menu_feedback:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
            case R.id.menu_help_common_question:
                MyUtils.startActivity(mContext, CommonQuestionActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored user info each time the fragment returns to the foreground, so
        // changes made on other screens show up.
        updateVipUI(MyApplication.userInfo);
    }

    public void goToShare() {
        MethodsRequest.getShare(new BaseObserver<BaseEntity<ConfigShareVo>>(getContext()) {
            @Override
            public void onNext(BaseEntity<ConfigShareVo> entity) {
                // A response that is not successful leaves the previously stored configShareVo
                // untouched, and the dialog below still opens with that older value.
                if (MyUtils.isResponseSuccess(entity)) {
                    MyApplication.configShareVo = entity.getData();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Done in onComplete rather than onNext, so the dialog opens after any new
                // configuration has been stored.
                shareHelper.showShareDialog(true);
            }
        });
    }

    /**
     * 接收登录消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVo vo) {
        // Delivered on the main thread, so initData can update views directly.
        LogUtils.d("thl aaa [MineAcitivity]..receive msg ");
        initData();
    }

    /**
     * 接收特权修改消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DataOperatMessage message) {
        // The checks are independent. SKIN_CHANGE_SUCCESS reloads everything, PAY_SUCCESS forces the
        // unlimited text, REDUCE_USE_TIMES re-reads the award count, and any other type is ignored.
        if (message.getType() == DataOperatMessage.SKIN_CHANGE_SUCCESS) {
            initData();
        }
        if (DataOperatMessage.PAY_SUCCESS == message.getType()) {
            // Writes the unlimited text directly instead of going through MyUtils.isVip as
            // initData does.
            rewordNumTextView.setText("无限次");
        } else if (message.getType() == DataOperatMessage.REDUCE_USE_TIMES) {
            rewordNumTextView.setText(MyUtils.getAwardNum(mContext) + "次");
        }
    }


    /**
     * 接收退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        // A logout event with isLoginOut false is ignored.
        if (event.isLoginOut) {
            initData();
        }
    }

    /**
     * Returns without changes when vo is null. Nickname and expiry come from vo, but the avatar
     * and VIP level are read from MyApplication.userInfo. When the VIP level is 0 or below,
     * vipStateView shows the join-VIP text.
     */
    public void updateVipUI(UserVo vo) {
        if (vo == null) {
            return;
        }
        // When the user is logged in but the nickname is empty, neither the name nor the login
        // text changes, so the earlier text stays.
        if (!MyUtils.isLogin()) {
            userNameView.setText("游客用户");
            loginStateView.setText("戳我登陆");
        } else if (!TextUtils.isEmpty(vo.getNickname())) {
            userNameView.setText(vo.getNickname());
            loginStateView.setText("欢迎归来！");
        }
        if (MyUtils.isLogin()) {
            // The avatar goes through Glide's CircleCrop transform, so it is shown cropped to a
            // circle.
            Glide.with(headerImage).load(MyApplication.userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
        } else {
            headerImage.setImageResource(R.mipmap.moren_head);
        }
        if (MyApplication.userInfo.getVip() > 0) {
            // A negative user type replaces the nickname set above with a prompt to log in and
            // link the VIP account.
            if (vo.getUserType() < 0) {
                userNameView.setText("请登录关联您的vip账户");
            }
            // Expiry is checked before the long-VIP date test, so an expired account shows the
            // expiry text and its date whatever that date is.
            if (MyUtils.isExpired()) {
                vipStateView.setText("您的vip专享已过期：" + vo.getVipExpireDate());
            } else if (DateUtils.isLongVip(vo.getVipExpireDate())) {
                vipStateView.setText("永久VIP至尊用户");
            } else {
                vipStateView.setText("会员有效期：" + vo.getVipExpireDate());
            }
        } else {
            // Covers every account with a VIP level of 0 or below, logged in or not.
            vipStateView.setText("开通VIP，畅享无限次数");
        }
    }
}
