// Stand-in for the EasyNavigationBar library (not served by any registry): a bottom tab bar. A
// vertical LinearLayout with the fragment container above and one tab (icon + text) per item below;
// tapping a tab or select() shows its fragment through the given FragmentManager and hides the others.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.belvalin.inputmethod.R;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    private static final String TAG_PREFIX = "easy_navigation_";

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean canScroll;
    private int navigationHeight = 50;
    private int iconSize = 22;
    private int tabTextSize = 12;
    private int tabTextTop = 2;
    private int normalTextColor = Color.parseColor("#666666");
    private int selectTextColor = Color.parseColor("#333333");
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;

    private final FrameLayout container;
    private final LinearLayout tabBar;
    private final List<ImageView> tabIcons = new ArrayList<>();
    private final List<TextView> tabTexts = new ArrayList<>();
    private int currentIndex = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(R.id.easy_navigation_container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = new ArrayList<>(fragmentList);
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Swiping between pages in the original; this stand-in has no pager, tabs switch by tap or
     * select(), so the value is only kept.
     */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /** Height of the tab row, dp. */
    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    /** Icon width and height, dp. */
    public EasyNavigationBar iconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /** Tab text size, sp. */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** Gap between icon and text, dp. */
    public EasyNavigationBar tabTextTop(int tabTextTop) {
        this.tabTextTop = tabTextTop;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        refreshTabs();
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        refreshTabs();
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Makes the tabs and adds the fragments (the first one shown, or after a re-creation the one
     * shown before); call after the setters.
     */
    public EasyNavigationBar build() {
        tabBar.removeAllViews();
        tabIcons.clear();
        tabTexts.clear();
        tabBar.getLayoutParams().height = dp(navigationHeight);
        for (int i = 0; i < titleItems.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(scaleType);
            tab.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
            TextView text = new TextView(getContext());
            text.setText(titleItems[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            text.setGravity(Gravity.CENTER);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(tabTextTop);
            tab.addView(text, textParams);
            tab.setOnClickListener(v -> select(index, true));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabIcons.add(icon);
            tabTexts.add(text);
        }
        currentIndex = 0;
        if (fragmentManager != null && !fragmentList.isEmpty()) {
            // after a re-creation the manager brings back the old tab fragments (with their
            // shown/hidden state): keep those instead of the new ones
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment old = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
                if (old != null) {
                    fragmentList.set(i, old);
                    if (!old.isHidden()) {
                        currentIndex = i;
                    }
                }
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (!fragment.isAdded()) {
                    ft.add(container.getId(), fragment, TAG_PREFIX + i);
                }
                if (i == currentIndex) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
            ft.commitNowAllowingStateLoss();
        }
        refreshTabs();
        return this;
    }

    /**
     * Shows tab index: its fragment, selected icon and text colour. smooth would animate a pager
     * in the original; here the switch is immediate.
     */
    public void select(int index, boolean smooth) {
        if (index < 0 || index >= Math.max(titleItems.length, fragmentList.size())) {
            return;
        }
        if (fragmentManager != null && index < fragmentList.size()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (!fragment.isAdded()) {
                    continue;
                }
                if (i == index) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }
        currentIndex = index;
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabTexts.size(); i++) {
            boolean selected = i == currentIndex;
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                tabIcons.get(i).setImageResource(icons[i]);
            }
            tabTexts.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
            tabTexts.get(i).setSelected(selected);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
