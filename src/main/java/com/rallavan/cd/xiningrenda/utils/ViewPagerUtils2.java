package com.rallavan.cd.xiningrenda.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Indicator dots and auto-play for an endless banner pager, whose adapter repeats realCount
 * pages (page = position % realCount).
 */
public class ViewPagerUtils2 {

    private static final long PLAY_DELAY = 3000;
    private static final int DOT_ON = 0xFFFFFFFF;
    private static final int DOT_OFF = 0x80FFFFFF;

    private Context context;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private int realCount;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getWindowToken() == null) {
                // the pager has left the screen; a new view of the page makes its own player
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < adapter.getCount() ? next : 0);
            }
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public ViewPagerUtils2(Context context) {
        this.context = context;
    }

    /**
     * Call after the pager has its adapter. Adds one dot per real page to dotLayout and starts
     * in the middle of the endless range so that both directions can be swiped.
     */
    public void startShow(ViewPager pager, int realCount, LinearLayout dotLayout) {
        this.viewPager = pager;
        this.realCount = realCount;
        this.dotLayout = dotLayout;

        dotLayout.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        for (int i = 0; i < realCount; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            dotLayout.addView(dot, lp);
        }

        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null && realCount > 0 && adapter.getCount() > realCount) {
            int middle = adapter.getCount() / 2;
            pager.setCurrentItem(middle - middle % realCount, false);
        }
        selectDot(pager.getCurrentItem());

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Moves to the next page every few seconds on the main thread. Call after startShow.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(playTask);
        handler.postDelayed(playTask, PLAY_DELAY);
    }

    private void selectDot(int position) {
        if (realCount <= 0) {
            return;
        }
        int current = position % realCount;
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? DOT_ON : DOT_OFF);
            dotLayout.getChildAt(i).setBackgroundDrawable(shape);
        }
    }
}
