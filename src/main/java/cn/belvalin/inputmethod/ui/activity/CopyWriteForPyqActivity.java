/*
 * Copywriting screen: initData fetches the category list, builds one CopyWriteItemFragment per
 * category, and attaches them to a ViewPager linked to a TabLayout whose tabs are labelled with
 * each category's name. Nothing is shown until the response arrives, and a failed response only
 * shows a toast.
 */
package cn.belvalin.inputmethod.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.bean.BaseEntity;
import cn.belvalin.inputmethod.bean.response.CopyWriteTypeVo;
import cn.belvalin.inputmethod.net.MethodsRequest;
import cn.belvalin.inputmethod.net.retrofit.BaseObserver;
import cn.belvalin.inputmethod.ui.fragment.CopyWriteItemFragment;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.google.android.material.tabs.TabLayout;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈文案
 */

public class CopyWriteForPyqActivity extends MyBaseAppActivity {

    private List<CopyWriteTypeVo> copyWriteTypeVos;

    @BindView(R.id.tb_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The adapter keeps this same list, so its size is the page count.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private MyFragmentPagerAdapter pagerAdapter;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_copywrite;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("朋友圈文案", true);
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    @Override
    public void initData() {
        MethodsRequest.getCopyWriteSort(new BaseObserver<BaseEntity<List<CopyWriteTypeVo>>>() {
            @Override
            public void onNext(BaseEntity<List<CopyWriteTypeVo>> pyqResult) {

                if (MyUtils.isResponseSuccess(pyqResult)) {
                    copyWriteTypeVos = pyqResult.getData();

                    // An empty category list builds no fragments, leaving an empty pager.
                    for (int i = 0; i < copyWriteTypeVos.size(); i++) {
                        fragments.add(CopyWriteItemFragment.newInstance(copyWriteTypeVos.get(i)));
                        tabLayout.addTab(tabLayout.newTab());
                    }
                    tabLayout.setupWithViewPager(viewPager, false);
                    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment
                    // is resumed; the others stop at STARTED.
                    pagerAdapter = new MyFragmentPagerAdapter(fragments, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    viewPager.setAdapter(pagerAdapter);
                    // Keeps one page on each side of the current one alive.
                    viewPager.setOffscreenPageLimit(1);
                    // The adapter does not override getPageTitle, so labels are set by index after
                    // it is attached; with three categories, tabs 0 to 2 get their names in list
                    // order.
                    for (int i = 0; i < copyWriteTypeVos.size(); i++) {
                        tabLayout.getTabAt(i).setText(copyWriteTypeVos.get(i).getArticleTypeName());
                    }

                    viewPager.setCurrentItem(0);
                } else {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }

            }
        });
    }

    /**
     * Serves the fragments in list order, so position i is the page for category i.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyFragmentPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager, int bahavior) {
            super(fragmentManager, bahavior);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
