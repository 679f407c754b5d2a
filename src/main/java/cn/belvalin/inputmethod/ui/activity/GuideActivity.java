/*
 * Shows a swipeable guide whose pages are full-size views with a drawable background from images,
 * paired with an indicator. The page-change listener updates isLastPage and shows the enter button
 * only on the last page. Leaving for HomeActivity happens either by tapping that button or by
 * dragging left on the last page; both paths call startMainActivity, which also finishes the
 * guide.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.utils.MyUtils;

import com.common.view.indicator.Indicator;
import com.common.view.indicator.IndicatorViewPager;

public class GuideActivity extends MyBaseAppActivity implements View.OnTouchListener {
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * X position of the most recent ACTION_DOWN; the drag distance is measured from it.
     */
    private float lastX;

    /**
     * Written by the page-change listener and read by the touch handler.
     */
    private boolean isLastPage = false;

    @BindView(R.id.guide_btn)
    Button enterBtn;

    @OnClick(R.id.guide_btn)
    public void guideOnClicked() {
            startMainActivity();
    }
    /**
     * The page count comes from this array's length, so the last page index here is 2.
     */
    private int[] images = {R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        initView();
    }

    protected void initView() {
        MyUtils.setImmersionBar(this);

        ViewPager viewPager = findViewById(R.id.guide_viewPager);
        Indicator indicator = findViewById(R.id.guide_indicator);
        // The touch listener observes drags without consuming them, so the pager still scrolls.
        viewPager.setOnTouchListener(this);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The adapter's getViewForTab inflates tab views with this inflater.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemIndex, int currentItemIndex) {
                // With three images, only index 2 counts as the last page.
                if (currentItemIndex == images.length-1) {
                    isLastPage = true;
                    enterBtn.setVisibility(View.VISIBLE);
                }
                else {
                    isLastPage = false;
                    enterBtn.setVisibility(View.GONE);
                }
            }
        });

    }




    @Override
    public boolean onTouch(View v, MotionEvent event) {
        jumpToMainActivityWhenSlippingInLastPage(event);
        // Returning false leaves the event to the pager's own handling.
        return false;
    }

    private void jumpToMainActivityWhenSlippingInLastPage(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // A leftward drag of more than 100 px from the down point, made while on the last
                // page, leaves the guide once; later move events of that drag find it finishing.
                if (isLastPage && (lastX - x > 100) && !isFinishing()) {
                    startMainActivity();
                }
                break;
            default:
                break;
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public View getViewForTab(int position, View convertView,
                                  ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView,
                                   ViewGroup container) {

            if (convertView == null) {
                // A plain view that fills the pager, with the page image as its background so it
                // stretches to fit.
                convertView = new View(getApplicationContext());
                convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Set on every call because a reused view may still carry another page's image.
            convertView.setBackgroundResource(images[position]);

            return convertView;
        }

        private void jumpToMainActivityWhenOnClickInLastPage(final int position,
                                                             View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int length = images.length;
                }
            });
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed when data changes, so all
            // pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return images.length;
        }
    };


}
