/*
 * Shows a paged news list for one fixed channel id with pull-to-refresh and load-more, and no
 * banner header. onCreateView binds the list, attaches the adapter and the listeners, and requests
 * page 1. List responses arrive at NewsListSuccess and are parsed 500 ms later in the handler,
 * which updates the adapter and the load-more state. loadWay, mPagerNumber, nowNewsSize and
 * totalNewsSize are shared by onRefresh, onLoadMore, the parser and newsListError, so loadWay must
 * be set before a request starts. onDestroyView removes queued messages before the view binding is
 * cleared.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.news.NewsDetailActivity;
import com.rallavan.cd.xiningrenda.news.adapter.NewsAdapter;
import com.rallavan.cd.xiningrenda.news.bean.News;
import com.rallavan.cd.xiningrenda.news.mode.NewsListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment2 extends Fragment implements NewsListMode.NewsListBack,XListView.IXListViewListener{

    /**
     * Set to null by ButterKnife.reset in onDestroyView; newsListError tests it for null to detect
     * a destroyed view.
     */
    @InjectView(R.id.fragment_news_listview)
    XListView mListview;

    private NewsListMode newsListMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news1, container, false);
        ButterKnife.inject(this, view);
        newsList = new ArrayList<>();

        adapter = new NewsAdapter(getActivity(), newsList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        // Requests page 1 of the fixed channel with loadWay 0, which the parser treats like a
        // refresh.
        newsListMode = new NewsListMode(getActivity(), "14");
        loadWay = 0;
        mPagerNumber = 1;
        newsListMode.setmPagerNumber(mPagerNumber);
        newsListMode.setNewsListBack(this);
        newsListMode.loadData();


        adapter = new NewsAdapter(getActivity(), newsList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The listener's position counts one row ahead of the news rows; subtracting 1
                // maps position 1 to newsList index 0.
                bundle.putString("id", newsList.get(position - 1).getArticleid());
                bundle.putString("title", newsList.get(position - 1).getTitle());
                bundle.putString("subTitle", newsList.get(position - 1).getSubtitle());
                // Only the first of several comma-separated image URLs is passed on; an empty
                // value falls back to a fixed icon URL.
                if (!newsList.get(position - 1).getImageurl().isEmpty()) {
                    bundle.putString("imgUrl", newsList.get(position - 1).getImageurl().split(",")[0]);
                } else {
                    bundle.putString("imgUrl", "https://www.news-portal.example:8443/images/login/icon512.png");
                }
                UIControler.intentActivity(getActivity(), NewsDetailActivity.class, bundle, false);
            }
        });

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {

                    // getCount includes header and footer rows, so the bottom test holds only on
                    // the very last row. With 20 of 25 loaded it starts load-more; with 25 of 25
                    // it disables pull-load.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // 当不滚动时

                        // 判断滚动到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // 触底事件的处理区
                            if (nowNewsSize < totalNewsSize) {

                                mListview.startLoadMore();

                            } else {
                                mListview.setPullLoadEnable(false);
                            }
                        }

                        break;

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a delayed response from running handleMessage after reset nulls mListview.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override
    public void NewsListSuccess(String response) {
        LogUtil.i("info","-------------------NewsListSuccess---"+response);
        if (loadWay == 1) {
        }
        // Posts the response with a 500 ms delay; parsing happens later, in handleMessage.
        Message message = handler.obtainMessage();
        message.obj = response;
        handler.sendMessageDelayed(message, 500);
    }

    private List<News> newsList;
    //判断当前的操作方式  1为加载更多，2为刷新操作，0为默认的刷新操作
    private int loadWay = 0, totalNewsSize = 0, nowNewsSize = 0, mPagerNumber = 1;
    private NewsAdapter adapter;

    /**
     * Built without an explicit Looper, so it delivers messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(newsList);
                    adapter.notifyDataSetChanged();
                    // Example: total 25 with 20 loaded keeps load-more on and shows the footer; 25
                    // of 25 turns it off.
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                    mListview.setPullRefreshEnable(true);
                }
                mListview.stopLoadMore();
                mListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * loadWay 0 or 2 resets the count and clears the list before adding. loadWay 1 appends. A
     * NumberFormatException from total fails the parse like bad JSON.
     */
    private boolean parseListJson(String success) {
        boolean result = false;
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(success);
            JSONObject body = jsonObject.getJSONObject("body");
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray data = body.getJSONArray("data");
            newsList.addAll(JSON.parseArray(data.toString(), News.class));
            // Adds this page's array length: 10 items after a refresh, then 10 more from
            // load-more, gives 20.
            nowNewsSize = nowNewsSize + data.length();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void newsListError() {
        // A failed load-more steps the page back, so page 3 is asked for again next time; a failed
        // refresh resets to page 1 and empties the list.
        if (mListview == null) return;//页面已销毁
        if (loadWay == 1) {
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 1;
            mListview.stopRefresh();
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {
        // loadWay is set before loadData so the parser and the error path see the refresh.
        mPagerNumber = 1;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        newsListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances one page with loadWay 1 so the result is appended; newsListError undoes the
        // step on failure.
        mPagerNumber++;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        newsListMode.loadData(false);
    }
}
