package com.thl.commonframe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.thl.framework.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base: the first onCreateView inflates rootView from thisLayoutResourceId(), then runs
 * initializeView() and initData() and registers the fragment with EventBus if it has Subscribe
 * methods. Later onCreateView calls (a pager re-attaching the page) reuse rootView without running
 * them again. The fragment is unregistered in onDestroy.
 */
public abstract class BaseAppFragment extends Fragment implements View.OnClickListener {

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(thisLayoutResourceId(), container, false);
            initializeView();
            initData();
            if (BaseActivity.hasSubscribeMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * The fragment's layout.
     */
    public abstract int thisLayoutResourceId();

    /**
     * Finds and sets up the views of rootView.
     */
    public abstract void initializeView();

    /**
     * Loads the fragment's data; runs after initializeView.
     */
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
