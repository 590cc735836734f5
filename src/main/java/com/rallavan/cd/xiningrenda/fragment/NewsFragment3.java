/*
 * Shows a paged news list in an XListView with pull-to-refresh and load-more, and opens
 * NewsDetailActivity when a row is tapped. onRefresh and onLoadMore set mPagerNumber and loadWay
 * before asking NewsListMode for a page. NewsListSuccess hands the JSON reply to a handler, which
 * parses it after 500 ms, refreshes the adapter and switches load-more on or off. loadWay decides
 * whether parsing replaces or appends to newsList, and nowNewsSize against totalNewsSize decides
 * whether more pages exist.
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

public class NewsFragment3 extends Fragment implements NewsListMode.NewsListBack, XListView.IXListViewListener {
    @InjectView(R.id.fragment_news_listview)
    XListView mListview;
    private NewsAdapter adapter;
    private List<News> newsList;
    private NewsListMode newsListMode;
    /**
     * Kind of the pending request: 0 is the first load, 1 is load-more and 2 is pull refresh; the
     * result handlers read it to choose between appending and replacing.
     */
    private int loadWay = 0;
    /**
     * totalNewsSize is the server's body.total and nowNewsSize counts items received since the
     * last reset; while now is below total, load-more stays available.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    private int mPagerNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news1, container, false);
        ButterKnife.inject(this, view);

        //设置适配器
        newsList = new ArrayList<News>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new NewsAdapter(getActivity(), newsList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        newsListMode = new NewsListMode(getActivity(), "22");
        loadWay = 0;
        mPagerNumber = 1;
        newsListMode.setmPagerNumber(mPagerNumber);
        // The callback is registered before loadData so the first reply already has a listener.
        newsListMode.setNewsListBack(this);
        newsListMode.loadData();
        //item点击，进入文章详情页面
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // List position 1 is read as newsList index 0, so the tapped item is taken at
                // position - 1.
                bundle.putString("id", newsList.get(position - 1).getArticleid());
                bundle.putString("title", newsList.get(position - 1).getTitle());
                bundle.putString("subTitle", newsList.get(position - 1).getSubtitle());
                // Image URLs are comma-separated and only the first is passed, e.g. "a.jpg,b.jpg"
                // gives "a.jpg"; an empty value falls back to a fixed icon.
                if (!newsList.get(position - 1).getImageurl().isEmpty())
                    bundle.putString("imgUrl", newsList.get(position - 1).getImageurl().split(",")[0]);
                else bundle.putString("imgUrl", "https://www.news-portal.example:8443/images/login/icon512.png");
                UIControler.intentActivity(getActivity(), NewsDetailActivity.class, bundle, false);
            }
        });


        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://停滞状态
                        // At rest on the last row: with total 25 and 20 loaded, load-more starts;
                        // with 25 of 25 it is switched off.
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {//判断滚动到底部
                            if (nowNewsSize < totalNewsSize)
                                mListview.startLoadMore();//加载更多
                            else mListview.setPullLoadEnable(false);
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
        // Pending parse messages are dropped before ButterKnife.reset nulls mListview, so a
        // delayed handleMessage does not reach a destroyed view.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }


    @Override
    public void NewsListSuccess(String response) {
        LogUtil.i("info", "--------------" + "首页新闻" + "---" + response);
        if (loadWay == 1) {//上啦加载完成

        }
        // Parsing is deferred by 500 ms through the handler; the reply string travels in
        // message.obj.
        Message message = handler.obtainMessage();
        message.obj = response;
        handler.sendMessageDelayed(message, 500);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The adapter and footer change only when parsing succeeded; e.g. pages of 10, 10
                // and 5 against total 25 bring nowNewsSize to 25 and load-more is turned off.
                if (parseListJson(msg.obj.toString())) {
                    LogUtil.i("info", "-------------newsList----" + newsList.size());
                    adapter.upData(newsList);
                    adapter.notifyDataSetChanged();
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else mListview.setPullLoadEnable(false);
                    mListview.setPullRefreshEnable(true);
                }
                // Both spinners are stopped whatever the parse result, since either kind of
                // request may be the one that ended.
                mListview.stopLoadMore();//停止刷新
                mListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private boolean parseListJson(String response) {
        boolean result = false;
        // First load and refresh start over, resetting the count and dropping old items; load-more
        // keeps them and appends. If parsing then fails, the clearing still stands.
        if (loadWay == 2 || loadWay == 0) {//刷新-下拉加载
            nowNewsSize = 0;
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject body = jsonObject.getJSONObject("body");
            // total arrives as a string; a non-numeric value throws, is caught below and makes the
            // method return false.
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray array = body.getJSONArray("data");
            newsList.addAll(JSON.parseArray(array.toString(), News.class));
            nowNewsSize += array.length();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void newsListError() {
        if (mListview == null) return;//页面已销毁
        if (loadWay == 1) {//上啦加载完成
            // Takes back the step from onLoadMore: a failed page 3 leaves mPagerNumber at 2, so
            // the next load-more asks for 3 again.
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        // A failed first load or refresh returns to page 1 and empties the list.
        if (loadWay == 2 || loadWay == 0) {//刷新-下拉加载
            mPagerNumber = 1;
            mListview.stopRefresh();//停止刷新
            if (newsList.size() > 0) {
                newsList.clear();
                adapter.clear();
            }
        }
    }

    //下拉刷新监听事件
    @Override
    public void onRefresh() {
        mPagerNumber = 1;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        newsListMode.loadData(false);
    }

    //上拉加载监听事件
    @Override
    public void onLoadMore() {
        // Advances one page and marks the request as load-more so the reply is appended.
        mPagerNumber++;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        newsListMode.loadData(false);
    }
}
