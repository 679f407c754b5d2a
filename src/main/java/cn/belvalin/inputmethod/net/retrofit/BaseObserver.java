/*
 * Base RxJava observer for network calls. When built with a Context, it shows a loading dialog at
 * once and hides it when the call ends. onError shows the error text as a toast, logs it, then
 * calls onComplete, so success and failure both reach the same dismissal. onComplete does not
 * dismiss directly: it posts a message that the Handler handles 10 ms later. Subclasses only
 * supply onNext.
 */
package cn.belvalin.inputmethod.net.retrofit;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.belvalin.inputmethod.MyApplication;
import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.dialog.LoadNetDialog;
import cn.belvalin.inputmethod.utils.MyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private static final String HTTP_401 = "HTTP 401 Unauthorized";
    private static final String TAG = "BaseObserver";
    Context context;
    /**
     * Any message dismisses the dialog. The null check covers observers built without a Context,
     * and exceptions from dismiss are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (myProgressDialog != null) {
                    myProgressDialog.dismiss();
                }
            } catch (Exception ignored) {

            }
        }
    };
    public ProgressDialog myProgressDialog;

    /**
     * No dialog is created here, so the dismissal step finds null and does nothing.
     */
    public BaseObserver() {

    }

    /**
     * The dialog is shown in the constructor, so it appears as soon as the observer exists, before
     * any subscription.
     */
    public BaseObserver(Context context) {
        myProgressDialog = new LoadNetDialog(context, R.style.dialog);
        myProgressDialog.setCancelable(true);
        //禁止点空白区域取消
        myProgressDialog.setCanceledOnTouchOutside(false);
        myProgressDialog.show();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        e.getMessage();
        MyUtils.showToast(MyApplication.mContext,e.getMessage());
        Log.e(TAG, "onError: "+e.getMessage());
        // Routing errors through onComplete gives them the same delayed dismissal as success.
        onComplete();
    }

    @Override
    public void onComplete() {
        // The handler never checks the value 1, so any message triggers dismissal after the 10 ms
        // delay.
        mHandler.sendEmptyMessageDelayed(1, 10);
    }
}
