/*
 * Runs the VIP purchase screen. initData takes the goods list from the application-wide cache, or
 * fetches it when the cache is empty, and selects the first item. It then builds the list, whose
 * click callback replaces the selected item. The pay button passes through login, fast-click,
 * agreement and goods-list checks before it asks the server for a WeChat or Alipay order and hands
 * the result to that SDK. Results come back through EventBus events or the WeChat listener. Both
 * paths end in paySuccess, which refreshes user info and then either closes the screen or prompts
 * a login. The shared state is the goodsInfoCliVo field.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_third.alipay.AlipayUtils;
import apache.rio.kluas_third.alipay.PayResult;
import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.adapter.VipPayAdapter3;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.request.PayRequestBean;
import cn.belvalin.inputmethod.bean.response.GoodsInfoCliVo;
import cn.belvalin.inputmethod.bean.response.OrderVo;
import cn.belvalin.inputmethod.custom.SpacesItemDecoration;
import cn.belvalin.inputmethod.dialog.PayWithIconDialog;
import cn.belvalin.inputmethod.listener.IPayClickedListener;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.utils.ClickUtils;
import cn.belvalin.inputmethod.utils.GraphicUtils;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipUpdateActivity extends MyBaseAppActivity {

    /**
     * These values match the literal pay types 1 and 2 that goPayWithWX and goPayWithAli put into
     * their requests.
     */
    public static final int WEIXIN_PAY = 1;
    public static final int ALI_PAY = 2;
    @BindView(R.id.cb_alibaba)
    RadioButton aliCheckBox;

    @BindView(R.id.check_login)
    CheckBox check_login;
    /**
     * Holds the goods item currently selected. initData sets it to the first cached entry and
     * payClickedListener replaces it on a tap, and both pay requests send its id.
     */
    GoodsInfoCliVo goodsInfoCliVo;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.login_main_privacy)
    TextView login_main_privacy;
    @BindView(R.id.login_privacy)
    TextView login_privacy;
    private RecyclerView recyclerView;
    @BindView(R.id.tv_pay_sure)
    TextView tvPaySure;
    private VipPayAdapter3 vipPayAdapter;
    @BindView(R.id.cb_weixin)
    RadioButton wxCheckBox;
    /**
     * Handed to VipPayAdapter3, so that a tap on a list item changes which goods id the next
     * payment uses.
     */
    private IPayClickedListener payClickedListener = new IPayClickedListener() {
        @Override
        public void onClicked(GoodsInfoCliVo goodsInfoCliVo) {
            VipUpdateActivity.this.goodsInfoCliVo = goodsInfoCliVo;
        }
    };

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_vip_update;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.vip_title), true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    /**
     * Creates a fresh adapter and layout manager with 6 dp item spacing. It is reached only
     * through getBuyPrice, once a non-empty goods list exists, so no list is built while that list
     * is missing.
     */
    public void initialRecyclerView() {
        this.vipPayAdapter = new VipPayAdapter3(this.payClickedListener);
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView = findViewById(R.id.recyclerView_vip_pay);
        this.recyclerView.addItemDecoration(new SpacesItemDecoration(GraphicUtils.dp2px(6.0f)));
        this.recyclerView.requestFocus();
        MyUtils.optimizeRecyclerView(this.recyclerView);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.vipPayAdapter);
    }

    @Override
    public void initData() {
        // With an empty cache, the list is built only after a successful, non-empty response. A
        // failed or empty response leaves the screen without a list or a selection.
        List<GoodsInfoCliVo> list = MyApplication.goodsInfoCliVo;
        if (list == null || list.size() <= 0) {
            MethodsRequest.getVipInfo(new BaseObserver<BaseEntity<List<GoodsInfoCliVo>>>() {
                @Override
                public void onNext(BaseEntity<List<GoodsInfoCliVo>> listBaseEntity) {
                    if (MyUtils.isResponseSuccess(listBaseEntity)) {
                        List<GoodsInfoCliVo> listData = listBaseEntity.getData();
                        if (listData.size() > 0) {
                            MyApplication.goodsInfoCliVo = listData;
                            VipUpdateActivity.this.goodsInfoCliVo = MyApplication.goodsInfoCliVo.get(0);
                            VipUpdateActivity.this.getBuyPrice();
                        }
                    }
                }
            });
        } else {
            this.goodsInfoCliVo = MyApplication.goodsInfoCliVo.get(0);
            getBuyPrice();
        }
        // The negated condition holds only when the config, its F_PayConfirm value and the value
        // "0" are all present. For example, a null freeTimeModel leaves the agreement checkbox
        // visible.
        if (!(AdvertConfig.freeTimeModel == null || AdvertConfig.freeTimeModel.getF_PayConfirm() == null || !AdvertConfig.freeTimeModel.getF_PayConfirm().equals("0"))) {
            this.check_login.setVisibility(View.GONE);
        }
    }

    /**
     * Only builds the list; no price is read here.
     */
    public void getBuyPrice() {
        initialRecyclerView();
    }

    /**
     * Requests a WeChat order with pay type 1 and the selected goods id, so goodsInfoCliVo must
     * already be set. A response that is not a success shows the invalid-response toast instead of
     * paying.
     */
    private void goPayWithWX() {
        PayRequestBean payRequestBean = new PayRequestBean();
        payRequestBean.setPayType(1);
        payRequestBean.setGoodsId(this.goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithWX(payRequestBean, new BaseObserver<BaseEntity<OrderVo>>(this) {
            @Override
            public void onNext(BaseEntity<OrderVo> orderVoBaseEntity) {
                if (MyUtils.isResponseSuccess(orderVoBaseEntity)) {
                    OrderVo data = orderVoBaseEntity.getData();
                    WxPayBean wxPayBean = VipUpdateActivity.this.convertOrderVoToWxPayBean(data);
                    LogUtils.d("aaa wxpay request" + wxPayBean.toString());
                    VipUpdateActivity vipUpdateActivity = VipUpdateActivity.this;
                    // The WeChat outcome comes back later as a WxPayMsg event, which
                    // onReceiveWxEvent routes into this same wXchatListener.
                    WxRequest.goPay(vipUpdateActivity, wxPayBean, vipUpdateActivity.wXchatListener);
                    return;
                }
                MyUtils.showToast(VipUpdateActivity.this, getString(R.string.net_response_invalid));
            }
        });
    }

    /**
     * Requests an Alipay order with pay type 2 and the selected goods id. The outcome arrives
     * later as an AliPayEvent rather than in this observer.
     */
    private void goPayWithAli() {
        PayRequestBean payRequestBean = new PayRequestBean();
        payRequestBean.setPayType(2);
        payRequestBean.setGoodsId(this.goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithAli(payRequestBean, new BaseObserver<BaseEntity<Object>>(this) {
            @Override
            public void onNext(BaseEntity<Object> objectBaseEntity) {
                if (MyUtils.isResponseSuccess(objectBaseEntity)) {
                    // The cast expects the response data to be the order string; data of any other
                    // type throws ClassCastException.
                    String str = (String) objectBaseEntity.getData();
                    Log.d("aaa wxpay request", str);
                    AlipayUtils.ailiPay(str, VipUpdateActivity.this);
                    return;
                }
                VipUpdateActivity vipUpdateActivity = VipUpdateActivity.this;
                MyUtils.showToast(vipUpdateActivity, vipUpdateActivity.getString(R.string.net_response_invalid));
            }

            @Override
            public void onError(Throwable th) {
                LogUtils.d("aaa link" + th.getMessage());
                super.onError(th);
            }
        });
    }

    /**
     * Copies the server order field for field, with no values computed. nonce_str becomes
     * noncestr, mch_id becomes partnerid, prepay_id becomes prepayid and timeStamp becomes
     * timestamp.
     */
    public WxPayBean convertOrderVoToWxPayBean(OrderVo orderVo) {
        WxPayBean wxPayBean = new WxPayBean();
        wxPayBean.setAppid(orderVo.getAppid());
        wxPayBean.setNoncestr(orderVo.getNonce_str());
        wxPayBean.setPackage(orderVo.getPackage());
        wxPayBean.setPartnerid(orderVo.getMch_id());
        wxPayBean.setSign(orderVo.getSign());
        wxPayBean.setTimestamp(orderVo.getTimeStamp());
        wxPayBean.setPrepayid(orderVo.getPrepay_id());
        return wxPayBean;
    }

    /**
     * Delivered on the main thread, because the handlers it reaches show dialogs and finish the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg wxPayMsg) {
        LogUtils.d("wxpay onReceiveWxEvent data:" + wxPayMsg.getResp());
        // WxMgr.handlerResp decides between success and failure and calls the matching
        // wXchatListener method.
        WxMgr.handlerResp(wxPayMsg.getResp(), this.wXchatListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent aliPayEvent) {
        Map<String, String> result = aliPayEvent.getResult();
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        // Only a result status of "9000" counts as success. Any other status, including a missing
        // one (TextUtils.equals with null is false), shows the payment-failed dialog.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            LogUtils.d(" payResult :" + payResult);
            paySuccess();
            return;
        }
        LogUtils.d(" payResult :" + payResult);
        MyUtils.showCommonDialog(getSupportFragmentManager(), getResources().getString(R.string.pay_failed));
    }

    /**
     * Shared by WxRequest.goPay and WxMgr.handlerResp. A failure shows both a toast with the
     * exception message and the payment-failed dialog, and a success goes to paySuccess.
     */
    private WXchatListener wXchatListener = new WXchatListener() {
        @Override
        public void onFailed(Exception exc) {
            LogUtils.d("wxpay,onFailed :" + exc.getMessage());
            ToastUtils.showShort(exc.getMessage());
            MyUtils.showCommonDialog(VipUpdateActivity.this.getSupportFragmentManager(), VipUpdateActivity.this.getResources().getString(R.string.pay_failed));
        }

        @Override
        public void onSuccess(String str) {
            super.onSuccess(str);
            LogUtils.d("wxpay,onSuccess :" + str);
            VipUpdateActivity.this.paySuccess();
        }
    };

    /**
     * Both payment channels end here. The method refreshes the saved user info and pauses 20 ms
     * before it checks the login state. A logged-out user sees a dialog, and the screen closes
     * only after they confirm; a logged-in user's screen closes at once.
     */
    public void paySuccess() {
        MyUtils.getAndSaveUserInfo(true);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!MyUtils.isLogin()) {
            PayWithIconDialog.newInstance(R.mipmap.tk_icon_wallet, "支付成功！\n为了保护您的支付数据，请登录").setConfirm("立即前往登录", new OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtils.hintLogin(VipUpdateActivity.this);
                    VipUpdateActivity.this.finish();
                }
            }).show(getSupportFragmentManager());
        } else {
            finish();
            LogUtils.d("thl aaa [paySuccess]  login :");
        }
    }

    /**
     * The two agreement links open web pages. The pay button checks, in this order, login, rapid
     * repeat clicks, the agreement checkbox and the cached goods list, and only then chooses a
     * payment channel.
     */
    @OnClick({R.id.tv_pay_sure, R.id.login_main_privacy, R.id.login_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_main_privacy:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_vip, "会员服务协议");
                return;
            case R.id.login_privacy:
                Fhad_WebPageActivity.openActivity(this, AppConfig.url_private, "隐私协议");
                return;
            case R.id.tv_pay_sure:
                if (!MyUtils.isLogin()) {
                    PayWithIconDialog.newInstance(R.mipmap.tk_icon_wallet, "为避免您的数据丢失，请您立即登录！").setConfirm("立即前往登录", new OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyUtils.hintLogin(VipUpdateActivity.this);
                        }
                    }).show(getSupportFragmentManager());
                    return;
                } else if (ClickUtils.isFastClick()) {
                    MyUtils.showToast("你请求支付的频次太快！");
                    return;
                } else {
                    // The agreement check applies only when both the config and F_PayConfirm are
                    // present. A value of "0" hides the checkbox and skips the check, and any
                    // other value requires the checkbox to be ticked. A null config skips the
                    // check entirely.
                    if (!(AdvertConfig.freeTimeModel == null || AdvertConfig.freeTimeModel.getF_PayConfirm() == null)) {
                        if (AdvertConfig.freeTimeModel.getF_PayConfirm().equals("0")) {
                            this.check_login.setVisibility(View.GONE);
                        } else if (!this.check_login.isChecked()) {
                            MyUtils.showToast("请阅读并同意会员服务协议！");
                            return;
                        }
                    }
                    // This checks the shared cache rather than the selected goodsInfoCliVo field.
                    if (MyApplication.goodsInfoCliVo == null || MyApplication.goodsInfoCliVo.size() == 0) {
                        MyUtils.showCommonDialog(getSupportFragmentManager(), "未获取订单信息");
                        return;
                    }

                    // The analytics event is recorded before a channel is chosen, so it is counted
                    // even when neither radio button is checked.
                    MobclickAgent.onEvent(this.mContext, "VIP");
                    // WeChat takes precedence when both radio buttons report checked. When neither
                    // is checked, nothing is sent.
                    if (this.wxCheckBox.isChecked()) {
                        goPayWithWX();
                        return;
                    } else if (this.aliCheckBox.isChecked()) {
                        goPayWithAli();
                        return;
                    } else {
                        return;
                    }
                }
            default:
                return;
        }
    }
}
