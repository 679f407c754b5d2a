/*
 * Checks for an app update as soon as it is constructed and reacts to the result through the
 * UpdateShowListener callback. The constructor creates an UpdateManager with this object as its
 * listener and starts checkUpdate with the channel string resource. showUpdateDialog then offers a
 * confirm dialog that calls startManualUpdate. When no update exists and isCheckHint is set, it
 * shows an up-to-date notice instead.
 */
package cn.belvalin.inputmethod.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import apache.rio.kluas_update.UpdateManager;
import apache.rio.kluas_update.listener.UpdateShowListener;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.dialog.CommonTTypeDialog;
import cn.belvalin.inputmethod.dialog.CommonWithIconDialog;

import com.common.nicedialog.OnDialogClickListener;

public class UpdateHelper implements UpdateShowListener {
    private FragmentManager fragmentManager;
    private Activity activity;
    private UpdateManager update;
    /**
     * Affects only the no-update branch of showUpdateDialog; it stays false until the constructor
     * assigns the caller's value.
     */
    private boolean isCheckHint = false;
    public UpdateHelper(Activity activity, FragmentManager fragmentManager, boolean isCheckHint){
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        // Registers this object as the UpdateShowListener, so check results arrive in
        // showUpdateDialog.
        update = new UpdateManager(activity, true,this);
        update.checkUpdate(activity.getString(R.string.channel));
        this.isCheckHint=isCheckHint;
    }
    @Override
    public void showUpdateDialog(boolean has, String versionInfo) {
        if (has) {
            // versionInfo is appended on a new line after the prompt; the cancel button is given a
            // null listener.
            CommonTTypeDialog.newInstance("", R.mipmap.icon_pop_gengixn, "检测到新版本，是否更新?\n" + versionInfo)
                    .setOutCancel(true)
                    .setCancel("我再想想", null)
                    .setGravity(Gravity.CENTER)
                    .setConfirm("确定更新", new OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reuses the same UpdateManager that ran the check.
                        update.startManualUpdate();
                    }
                }).show(fragmentManager);
        }else{
            if(isCheckHint){
                CommonWithIconDialog.newInstance(R.mipmap.tk_icon_update,R.mipmap.icon_close,"当前应用为最新版本\n暂无更新内容")
                        .setOutCancel(true)
                        .show(fragmentManager);
            }
        }
    }
}
