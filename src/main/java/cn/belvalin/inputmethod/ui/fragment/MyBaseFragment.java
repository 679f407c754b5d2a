/*
 * Base class for the app's fragments. Once the parent class has a root view, initializeView binds
 * the ButterKnife views, caches the host activity, and stretches an optional top spacer to the
 * status bar height. onDestroy undoes the binding. The readyGo helpers start other activities
 * through mContext and can also finish it. Subclasses that override initializeView call super
 * first, so that their bound fields exist.
 */
package cn.belvalin.inputmethod.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.GraphicUtils;

import com.thl.commonframe.base.BaseAppFragment;

public class MyBaseFragment extends BaseAppFragment {

    /**
     * The host activity as captured in initializeView. It is null before then, so the readyGo
     * helpers depend on initializeView having run.
     */
    protected Activity mContext;
    protected Unbinder unbinder;
    private View spanView;

    @Override
    public void initializeView() {
        // The Unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();
        adjustMarginTop();
    }

    public void adjustMarginTop() {
        // Layouts without view_top_span are left unchanged.
        if ((spanView = rootView.findViewById(R.id.view_top_span)) == null)
            return;
        // For example, a 63 px status bar plus a dp2px(2.0f) result of 6 gives a 69 px spacer.
        int h = GraphicUtils.getStatusBarHeight(getActivity()) + GraphicUtils.dp2px(2.0f);
        ViewGroup.LayoutParams lp = spanView.getLayoutParams();
        lp.height = h;
        // The params are set again so that the changed height takes effect.
        spanView.setLayoutParams(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initializeView never ran, in which case nothing is unbound.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public int thisLayoutResourceId() {
        // Returns 0 here; subclasses return their own layout, as MineFragment does.
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Activity跳转
     */
    protected void readyGo(Class<?> activity) {
        readyGo(activity, null);
    }

    /**
     * Activity跳转（带数据）
     */
    protected void readyGo(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(mContext, activity);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Activity跳转(结束之前Activity)
     */
    protected void readyGoThenKill(Class<?> activity) {
        readyGoThenKill(activity, null);
    }

    /**
     * Activity跳转（带数据）(结束之前Activity)
     */
    protected void readyGoThenKill(Class<?> activity, Bundle bundle) {
        // The new activity is started before the host activity is finished.
        readyGo(activity, bundle);
        mContext.finish();
    }

    /**
     * 带返回值的Activity跳转
     */
    protected void readyGoForResult(Class<?> activity, int requestCode) {
        Intent intent = new Intent(mContext, activity);
        // The result is delivered back to this fragment under requestCode.
        startActivityForResult(intent, requestCode);
    }
}
