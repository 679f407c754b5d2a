/*
 * Hosts a swipeable pager with one copywriting list page per category. initData fetches the
 * category list from the server and creates one CopyWriteItemFragment for each category. It then
 * hands both lists to an adapter that uses the category names as page titles.
 */
package cn.belvalin.inputmethod.ui.fragment;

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
import cn.belvalin.inputmethod.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleFragment extends MyBaseFragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<CopyWriteTypeVo> copyWriteTypeVos;

    @Override
    public void initData() {
        MethodsRequest.getCopyWriteSort(new BaseObserver<BaseEntity<List<CopyWriteTypeVo>>>() {
            @Override
            public void onNext(BaseEntity<List<CopyWriteTypeVo>> baseEntity) {
                if (MyUtils.isResponseSuccess(baseEntity)) {
                    copyWriteTypeVos = baseEntity.getData();
                    // The fragment and category lists are filled in the same order, so index i in
                    // fragments and index i in copyWriteTypeVos refer to the same category.
                    for (int i = 0; i < copyWriteTypeVos.size(); i++) {
                        fragments.add(CopyWriteItemFragment.newInstance(copyWriteTypeVos.get(i)));
                    }
                    // With this behavior only the visible page is moved to RESUMED, while the
                    // neighbouring pages stop at STARTED. Children go through
                    // getChildFragmentManager so their lifecycle is tied to this fragment.
                    pagerAdapter = new MyFragmentPagerAdapter(fragments, getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, copyWriteTypeVos);
                    viewPager.setAdapter(pagerAdapter);
                    // Keeps one page on each side of the current one alive. With three categories
                    // and page 0 showing, pages 0 and 1 exist and page 2 is created only when page
                    // 1 is reached.
                    viewPager.setOffscreenPageLimit(1);
                    viewPager.setCurrentItem(0);

                } else {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_friend_circle;
    }

    /**
     * Pages it has created are detached rather than destroyed when they leave the offscreen limit.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        private List<CopyWriteTypeVo> copyWriteTypeVos;

        public MyFragmentPagerAdapter(List<Fragment> fragments, FragmentManager fm, int behavior, List<CopyWriteTypeVo> copyWriteTypeVos) {
            super(fm, behavior);
            this.fragments = fragments;
            this.copyWriteTypeVos = copyWriteTypeVos;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on copyWriteTypeVos being at least as long as fragments, which holds because
            // both lists are built from the same loop.
            return copyWriteTypeVos.get(position).getArticleTypeName();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
