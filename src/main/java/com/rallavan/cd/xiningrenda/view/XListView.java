/*
 * ListView that adds a pull-to-refresh header and a tap-to-load footer. onTouchEvent grows the
 * header container as the finger drags down at the top of the list. On release it starts a refresh
 * if the header was pulled past its content height; otherwise it animates the header closed.
 * mPullRefreshing and mPullLoading stop a refresh or load from starting twice. The owner must call
 * stopRefresh and stopLoadMore when its work ends, to clear those flags.
 */
package com.rallavan.cd.xiningrenda.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;

/**
 * A ListView with pull-to-refresh and a load-more footer.
 * <p>
 * It adds one header row of its own (the refresh header) before any caller's header, so the
 * caller's first item is at position 1 (2 with one header of the caller's own).
 */
public class XListView extends ListView {

    /**
     * Header states; they only choose the hint text.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    // the finger moves this many times farther than the header grows
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 300;

    private IXListViewListener mListViewListener;
    /**
     * Raw Y of the previous touch event; -1 means no gesture has been recorded.
     */
    private float mLastY = -1;

    private View mHeaderView;
    private View mHeaderContent;
    private View mHeaderContainer;
    private TextView mHeaderHint;
    /**
     * Full height of the header content as set in its layout. A release must pull past it to start
     * a refresh, and the header rests at this height while refreshing.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    /**
     * Only one height animation runs at a time; a drag or a new reset cancels the running one.
     */
    private ValueAnimator mHeaderAnimator;

    private View mFooterContent;
    private TextView mFooterHint;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContainer = mHeaderView.findViewById(R.id.xlistview_header_container);
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        // Reads the height declared in the layout params, so the header layout has to give this
        // view a fixed pixel height.
        mHeaderHeight = mHeaderContent.getLayoutParams().height;
        // The header starts collapsed. Adding it with isSelectable false stops it being clicked
        // like a row.
        setHeaderVisibleHeight(0);
        addHeaderView(mHeaderView, null, false);

        View footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = footerView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        // The footer row stays in the list, but its content is hidden until
        // setPullLoadEnable(true).
        mFooterContent.setVisibility(GONE);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Only the content is hidden; the container and its height handling are unchanged.
        mHeaderContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling clears any load still marked as running, so the footer can be tapped again.
            mPullLoading = false;
            mFooterHint.setText("查看更多");
            mFooterContent.setVisibility(VISIBLE);
        } else {
            mFooterContent.setVisibility(GONE);
        }
    }

    public void setFooterViewVisibility(int visibility) {
        mFooterContent.setVisibility(visibility);
    }

    public void stopRefresh() {
        // The flag is cleared before the reset so resetHeaderHeight animates to 0 instead of to
        // the refreshing height.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            // Only the flag and the hint change; the footer stays visible.
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    /**
     * Shows the footer as loading and calls onLoadMore, unless loading more is switched off or a
     * load or refresh is already running.
     */
    public void startLoadMore() {
        // A running refresh blocks load-more. The touch code does not check mPullLoading, though,
        // so a pull refresh can start while a load runs.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterContent.setVisibility(VISIBLE);
        mFooterHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE without a recorded DOWN starts measuring from this event, so its delta is
                // 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only while the first row, the header itself, is showing. Once
                // it is partly open, upward moves shrink it again.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // A 90 px downward drag adds 50 px of header.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Every other action, including UP and CANCEL, ends the gesture.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Releasing past full height starts one refresh. resetHeaderHeight then eases
                    // the header back to exactly mHeaderHeight.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // The ListView still handles every event, so normal scrolling continues.
        return super.onTouchEvent(ev);
    }

    private void updateHeaderHeight(float delta) {
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        // setHeaderVisibleHeight clamps a negative result to 0.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // While refreshing, the hint keeps the refreshing text.
            setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at its top so the growing header pushes rows down instead of scrolling
        // out of view.
        setSelection(0);
    }

    /**
     * Slides the header back: fully closed, or to its own height while refreshing.
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Returns early when the header is already closed, or when refreshing and not pulled past
        // full height; a partly open header is then left as it is.
        if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        // Example: released at 150 px while refreshing with mHeaderHeight 60, the header animates
        // from 150 to 60 over 300 ms. When not refreshing, it animates to 0.
        mHeaderAnimator = ValueAnimator.ofInt(height, finalHeight);
        mHeaderAnimator.setDuration(SCROLL_DURATION);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    private void setHeaderState(int state) {
        if (state == STATE_READY) {
            mHeaderHint.setText("松开刷新");
        } else if (state == STATE_REFRESHING) {
            mHeaderHint.setText("正在刷新...");
        } else {
            mHeaderHint.setText("下拉刷新");
        }
    }

    private int getHeaderVisibleHeight() {
        // The container's layout height is the only place the visible height is stored.
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Never negative, so upward drags stop at fully closed.
        lp.height = Math.max(height, 0);
        mHeaderContainer.setLayoutParams(lp);
    }
}
