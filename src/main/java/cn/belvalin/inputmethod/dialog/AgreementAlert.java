/*
 * Builds the consent dialogs for the user agreement and privacy policy, shown from the splash
 * activity, in three layouts. Each show method loads the agreement text from resources and makes
 * the first 《用户协议》 and 《隐私政策》 in it clickable with ClickText spans that point at AppConfig's
 * agreement and privacy URLs. It then shows a dialog fragment on the activity's support fragment
 * manager. The first two variants call updateAdvert from either button. The third calls confirm on
 * agreement and sends a refusal to onUserRejectAgreement, which offers one second-chance dialog; a
 * later refusal exits the app.
 */
package cn.belvalin.inputmethod.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.MySpannableString;
import cn.belvalin.inputmethod.custom.ClickText;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.blankj.utilcode.util.AppUtils;
import com.common.nicedialog.OnDialogClickListener;
import com.thl.commonframe.config.AppConfig;
import com.thl.thl_advertlibrary.activity.Fhad_BaseSplashActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;

public class AgreementAlert {

    public static void showAlertForZhouqixian(Context mContext, Fhad_BaseSplashActivity activity) {
        String content = mContext.getString(R.string.fhad_app_agreement);
        MySpannableString spannableString = new MySpannableString(content);
        // The span covers the book-title marks and the four characters between them: 《 + 用户协议 + 》
        // is 6 characters, so if 《 sits at index 10 the span runs from 10 to 16. indexOf finds
        // only the first occurrence, and the resource must contain the marked phrase or the start
        // index becomes -1.
        spannableString.setSpan(new ClickText(mContext, AppConfig.url_agreement, "用户协议", MyUtils.getColor(mContext, R.color.colorPrimary)), content.indexOf("《" + "用户协议" + "》"), content.indexOf("《" + "用户协议" + "》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickText(mContext, AppConfig.url_private, "隐私政策", MyUtils.getColor(mContext, R.color.colorPrimary)), content.indexOf("《" + "隐私政策" + "》"), content.indexOf("《" + "隐私政策" + "》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both buttons below call updateAdvert, so which one the user taps does not change what
        // happens next.
        CommonTTypeDialog mDialog = CommonTTypeDialog.newInstance("温馨提示", spannableString);
        mDialog.setOutCancel(true);
        mDialog.setCancel("仅浏览", new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                activity.updateAdvert();
            }
        })
                .setConfirm("同意", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.updateAdvert();
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Builds the same two spans as showAlertForZhouqixian, but shows them in an UpDownButtonDialog
     * with the popup image; both buttons again call updateAdvert.
     */
    public static void showAlertForGuoYu(Context mContext, Fhad_BaseSplashActivity activity) {
        String content = mContext.getString(R.string.fhad_app_agreement);
        MySpannableString spannableString = new MySpannableString(content);
        spannableString.setSpan(new ClickText(mContext, AppConfig.url_agreement, "用户协议", MyUtils.getColor(mContext, R.color.colorPrimary)), content.indexOf("《" + "用户协议" + "》"), content.indexOf("《" + "用户协议" + "》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickText(mContext, AppConfig.url_private, "隐私政策", MyUtils.getColor(mContext, R.color.colorPrimary)), content.indexOf("《" + "隐私政策" + "》"), content.indexOf("《" + "隐私政策" + "》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UpDownButtonDialog mDialog = UpDownButtonDialog.newInstance("温馨提示", R.mipmap.popup_img, spannableString);
        mDialog.setOutCancel(true);
        mDialog.setCancel("仅浏览", new OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                activity.updateAdvert();
            }
        })
                .setConfirm("同意并继续", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.updateAdvert();
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    public static void showAlertForZhaoruixing(Activity mContext, Fhad_BaseSplashActivity activity) {
        // Fills the resource's four placeholders with the app name before the marks are searched,
        // so the span indexes refer to the formatted text, not the raw resource.
        String content = mContext.getString(R.string.fhad_app_agreement, new Object[] {
                AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName
        });
        MySpannableString spannableString = new MySpannableString(content);
        spannableString.setSpan(new ClickText(mContext, AppConfig.url_agreement, "用户协议", MyUtils.getColor(mContext, R.color.colorPrimary)), content.indexOf("《" + "用户协议" + "》"), content.indexOf("《" + "用户协议" + "》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickText(mContext, AppConfig.url_private, "隐私政策", MyUtils.getColor(mContext, R.color.colorPrimary)), content.indexOf("《" + "隐私政策" + "》"), content.indexOf("《" + "隐私政策" + "》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AgreementZhao mDialog = AgreementZhao.newInstance("", R.mipmap.popup_img, spannableString);
        mDialog
                .setOutCancel(true)
                .setCancel("不同意", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing does not close the app straight away; onUserRejectAgreement
                        // decides between a second chance and exiting.
                        onUserRejectAgreement(activity);
                    }
                })
                .setConfirm("同意并继续", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.confirm();
                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Static, so it lasts for the whole process: false until the first refusal, and nothing here
     * sets it back to false.
     */
    private static boolean flag = false;
    /**
     * On the first refusal it shows an explanatory dialog whose OK button reopens the agreement
     * and whose cancel button exits; on any later refusal it exits.
     */
    public static void onUserRejectAgreement(Fhad_BaseSplashActivity activity) {
        if (!flag) {
            flag = true;
            View dialog = LayoutInflater.from(activity).inflate(R.layout.fhad_advert_helper_dialog_agreement_again, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialog);
            // Not cancelable, so the back key cannot close it; the user has to pick one of the two
            // buttons.
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.show();

            // 弹窗宽度
            Window window = alertDialog.getWindow();
            if (window != null) {
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                WindowManager.LayoutParams params = window.getAttributes();
                // Sets the width to 80% of the screen; a 1080 px wide display gives 864 px.
                params.width = (int)(dm.widthPixels * 0.8);
                window.setAttributes(params);
                // A transparent window background lets only the inflated layout's own background
                // show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Button btn_ok = dialog.findViewById(R.id.btn_ok);
            Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
            TextView fhad_tv_agreement = dialog.findViewById(R.id.fhad_tv_agreement);
            // fromHtml renders the HTML markup held in the string resource.
            fhad_tv_agreement.setText(Html.fromHtml(activity.getString(R.string.fhad_helper_app_agreement_again)));
            btn_ok.setOnClickListener(view -> {
                alertDialog.dismiss();
                // Reopens the agreement dialog; because flag is now true, a second 不同意 takes the
                // else branch below.
                showAlertForZhaoruixing(activity, activity);
            });
            btn_cancel.setOnClickListener(view -> {
                alertDialog.dismiss();
                AppUtils.exitApp();
            });
        }else{
            // isNeedExitApp returns a constant true, so this path calls AppUtils.exitApp.
            if(isNeedExitApp()){
                AppUtils.exitApp();
            }else{
                activity.confirm();
            }
        }
    }

    private static boolean isNeedExitApp() {
        return true;
    }
}
