/*
 * Shows a paged news list in an XListView with pull-to-refresh and load-more, opening
 * NewsDetailActivity for a tapped row. Each request first sets mPagerNumber and loadWay, then asks
 * NewsListMode for a page. NewsListSuccess passes the JSON reply to a handler that parses it 500
 * ms later, updates the adapter and enables or disables load-more. loadWay selects replacing or
 * appending, and nowNewsSize compared with totalNewsSize tells whether another page exists.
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

public class NewsFragment4 extends Fragment implements NewsListMode.NewsListBack, XListView.IXListViewListener {
    @InjectView(R.id.fragment_news_listview)
    XListView mListview;
    private NewsAdapter adapter;
    private List<News> newsList;
    private NewsListMode newsListMode;
    /**
     * 0 marks the first load, 1 load-more and 2 pull refresh; parsing and error handling branch on
     * it.
     */
    private int loadWay = 0;
    private int totalNewsSize = 0;
    /**
     * Items received since the last reset; load-more stays enabled while this is below the
     * server's totalNewsSize.
     */
    private int nowNewsSize = 0;
    /**
     * Page number sent to NewsListMode; refresh resets it to 1, load-more adds 1 and a failed
     * load-more subtracts it again.
     */
    private int mPagerNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news1, container, false);
        ButterKnife.inject(this, view);

        newsList = new ArrayList<News>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);

        newsListMode = new NewsListMode(getActivity(), "30");
        loadWay = 0;
        mPagerNumber = 1;
        newsListMode.setmPagerNumber(mPagerNumber);
        newsListMode.setNewsListBack(this);
        // The adapter is created below, after this call; NewsListSuccess only posts a delayed
        // message, so parsing runs after the adapter exists.
        newsListMode.loadData();

        //设置适配器
        adapter = new NewsAdapter(getActivity(), newsList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        //item点击，进入文章详情页面
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The code reads list position 1 as the first newsList item, hence position - 1.
                bundle.putString("id", newsList.get(position - 1).getArticleid());
                bundle.putString("title", newsList.get(position - 1).getTitle());
                bundle.putString("subTitle", newsList.get(position - 1).getSubtitle());
                // Only the first of the comma-separated image URLs is sent, e.g. "x.png,y.png"
                // gives "x.png"; an empty value uses a fixed icon instead.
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
                        // When idle on the last row: 20 loaded of total 25 starts load-more, 25 of
                        // 25 disables it.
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
        // Removing queued messages before ButterKnife.reset keeps a delayed parse from using
        // mListview after it is nulled.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override
    public void NewsListSuccess(String response) {
        LogUtil.i("info", "--------------" + "首页新闻" + "---" + response);
        if (loadWay == 1) {//上啦加载完成

        }
        // The reply is handed to the handler and parsed 500 ms later on the handler's thread.
        Message message = handler.obtainMessage();
        message.obj = response;
        handler.sendMessageDelayed(message, 500);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only a successful parse updates the adapter and footer; e.g. after 10, 10 and 5
                // items with total 25, load-more is turned off.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(newsList);
                    adapter.notifyDataSetChanged();
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else mListview.setPullLoadEnable(false);
                    mListview.setPullRefreshEnable(true);
                }
                // Both spinners stop after every reply, parsed or not, because either request type
                // may have just finished.
                mListview.stopLoadMore();//停止刷新
                mListview.stopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private boolean parseListJson(String response) {
        boolean result = false;
        // First load and refresh reset the count and drop old items before adding the page;
        // load-more appends. A later parse failure leaves the list cleared.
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
            // total is a string in the reply; a non-numeric value throws, is caught and yields
            // false.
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
        // An error reply can come after the view is destroyed and mListview is null; then nothing
        // is done.
        if (mListview == null) return;//页面已销毁
        if (loadWay == 1) {//上啦加载完成
            // Undoes onLoadMore's increment, so after a failed page 3 the next attempt asks for
            // page 3 again.
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        // A failed first load or refresh goes back to page 1 and empties the list.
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
        // Moves to the next page and flags load-more so parsing appends.
        mPagerNumber++;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        newsListMode.loadData(false);
    }
}
