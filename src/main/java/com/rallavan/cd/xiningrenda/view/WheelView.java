/*
 * Scroll view that lays its strings out as fixed-height TextViews in one vertical LinearLayout and
 * shows exactly offset * 2 + 1 rows. While it scrolls, onScrollChanged recolours the row nearest
 * the middle band. After the finger lifts, scrollerTask polls the scroll position every 50 ms
 * until it stops, then snaps to the nearest row and reports it. setOffset must come before
 * setItems, because setItems reads offset to pad the list.
 */
package com.rallavan.cd.xiningrenda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. offset blank rows pad each end, so the middle row can hold the
 * first and the last item. Indices passed to the listener count those blank rows: with offset 1
 * the first item arrives as 1.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Row height in dp. init converts it to pixels (80 px at density 2.0), and every row
     * calculation divides by that pixel value.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Index into items including the leading blank rows, so the first real item is at index
     * offset.
     */
    private int selectedIndex = 1;
    private int itemHeight;
    /**
     * Last scroll Y seen by scrollerTask; comparing it with the current value shows whether a
     * fling has ended.
     */
    private int initialY;
    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // Still moving: store the position and check again after 50 ms.
            if (initialY != newY) {
                initialY = newY;
                postDelayed(this, 50);
                return;
            }
            // stopped: snap to the nearest row
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder > itemHeight / 2) {
                divided++;
            }
            if (remainder != 0) {
                smoothScrollTo(0, divided * itemHeight);
            }
            // Row divided is at the top of the window, so the middle row is offset rows further
            // down. The listener gets this padded index and reads the item from the padded list,
            // before the snap scroll has finished.
            selectedIndex = divided + offset;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // The line is one fortieth of the row height, but never less than 1 px.
        linePaint.setStrokeWidth(Math.max(1, itemHeight / 40));
    }

    /**
     * Blank rows above and below the items; the wheel shows offset * 2 + 1 rows. Set it before
     * setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            // Every row is exactly itemHeight pixels tall, which the snapping and colouring
            // arithmetic relies on.
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setSingleLine(true);
            tv.setText(item);
            views.addView(tv);
        }
        // Resets to the first real item without scrolling and without calling the listener.
        selectedIndex = offset;
        setSelectedColor(selectedIndex);
        requestLayout();
    }

    /**
     * Puts item position (0-based, without the offset) in the middle row. The listener is not
     * called.
     */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        // The scroll Y for a position is just position * itemHeight, because the blank rows above
        // put that item in the middle. The scroll is posted so it runs after layout, once the
        // content is tall enough to scroll.
        final int y = position * itemHeight;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
        setSelectedColor(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the visible row count whatever the parent offers: offset 1 with
        // 80 px rows gives 240 px.
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Uses the same nearest-row rounding as scrollerTask, so the highlighted row matches the
        // one that will be reported.
        int position = t / itemHeight + offset;
        if (t % itemHeight > itemHeight / 2) {
            position++;
        }
        setSelectedColor(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only a lifted finger starts the stop detection; a fling that continues after it is
            // waited out by the polling. removeCallbacks keeps an earlier poll from running
            // alongside the new one.
            initialY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // the two lines that frame the middle row stay put while the rows scroll
        float top = getScrollY() + itemHeight * offset;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    private void setSelectedColor(int position) {
        // Only the row at position is dark. A position outside the list leaves every row light.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
