/*
 * Butter Knife binding for CopyWriteForPyqActivity: the constructor fills tabLayout and viewPager
 * from the given root view, and unbind nulls them.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belvalin.inputmethod.R;

import com.google.android.material.tabs.TabLayout;

/**
 * 朋友圈文案
 */

public class CopyWriteForPyqActivity_ViewBinding implements Unbinder {
    private CopyWriteForPyqActivity target;

    public CopyWriteForPyqActivity_ViewBinding(CopyWriteForPyqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CopyWriteForPyqActivity_ViewBinding(CopyWriteForPyqActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the stated type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CopyWriteForPyqActivity target = this.target;
        // Unbinding twice throws because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
