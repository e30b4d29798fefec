/*
 * bind registers a pager listener that passes scroll progress to the indicator and passes
 * selections to the indicator first and then to the optional listener. Each call to bind adds
 * another pager listener, so binding the same pair twice forwards every event twice.
 */
package com.talroza.wireless.views.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Keeps a MagicIndicator in step with a ViewPager.
 */
public class ViewPagerHelper {

    /** Told the page the pager selects, after the indicator. */
    public interface MyOnPagerChangeListener {
        void onPageSelected(int position);
    }

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        bind(indicator, viewPager, null);
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager,
            final MyOnPagerChangeListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
        // Syncs the indicator with the page already shown, so it does not wait for the first
        // movement; the optional listener is not told about this page.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
