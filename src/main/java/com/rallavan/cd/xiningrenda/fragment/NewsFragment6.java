/*
 * Shows a paged news list in an XListView. onCreateView wires the list to a NewsListMode loader
 * and asks for page one, and the loader reports back through NewsListSuccess or newsListError. A
 * successful response is posted to a Handler with a 500 ms delay and then parsed into newsList,
 * which the adapter shows. loadWay records whether the pending request is a first load (0), a
 * load-more (1) or a refresh (2), and that decides whether old rows are cleared first. nowNewsSize
 * counts the rows received against the server's total to turn load-more on or off.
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

public class NewsFragment6 extends Fragment implements NewsListMode.NewsListBack, XListView.IXListViewListener {
    @InjectView(R.id.fragment_news_listview)
    XListView mListview;
    private NewsAdapter adapter;
    private List<News> newsList;
    private NewsListMode newsListMode;
    /**
     * Set before each request and read when the response or error arrives: 0 first load, 1
     * load-more, 2 pull refresh.
     */
    private int loadWay=0;
    /**
     * Item count from body.total in the last parsed response; compared with nowNewsSize to enable
     * or disable load-more.
     */
    private int totalNewsSize=0;
    private int nowNewsSize=0;
    /**
     * Page number sent to NewsListMode, starting at 1; raised before a load-more and lowered again
     * by newsListError if that load fails.
     */
    private int mPagerNumber=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news1, container, false);
        // Binds mListview through the generated injector, so it must run before any mListview call
        // below.
        ButterKnife.inject(this, view);
        newsList = new ArrayList<News>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new NewsAdapter(getActivity(), newsList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        //首页新闻模块
        newsListMode = new NewsListMode(getActivity(), "137");
        loadWay=0;
        mPagerNumber=1;
        // The page and the callback are set before loadData, so the first request asks for page 1
        // and its result reaches this fragment.
        newsListMode.setmPagerNumber(mPagerNumber);
        newsListMode.setNewsListBack(this);
        //加载新闻列表
        newsListMode.loadData();
        //给列表设置条目的点击事件（position 包含下拉刷新头部，需减一）
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The pre-decrement turns the list position into a newsList index once, and the
                // lines below reuse it; for example, tapping the first news row gives position 1
                // and index 0.
                bundle.putString("id", newsList.get(--position).getArticleid());
                bundle.putString("title", newsList.get(position).getTitle());
                bundle.putString("subTitle",newsList.get(position).getSubtitle());
                // imageurl may hold several comma-separated values and only the first is passed
                // on; an empty value uses a fixed default image.
                if (!newsList.get(position).getImageurl().isEmpty()){
                    bundle.putString("imgUrl", newsList.get(position).getImageurl().split(",")[0]);
                }else {
                    bundle.putString("imgUrl", "https://www.xnrdw.gov.cn:8443/images/login/icon512.png");
                }
                UIControler.intentActivity(getActivity(), NewsDetailActivity.class, bundle, false);
            }
        });
        //监听滚动，滚动到底部时加载更多
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Checked only when scrolling stops with the last item visible.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            // Load-more starts only while fewer rows than the server total have
                            // arrived; otherwise it is switched off.
                            if (nowNewsSize < totalNewsSize) {
                                mListview.startLoadMore();
                            }else {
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
        // Drops delayed responses that are still pending, so handleMessage cannot reach mListview
        // after ButterKnife.reset has nulled it.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override
    public void NewsListSuccess(String response) {
        LogUtil.i("info","--------------首页新闻---"+response);
        if (loadWay==1){
        }
        Message message=handler.obtainMessage();
        message.obj=response;
        // The raw response is handed to handler, which parses it and updates the list on the
        // thread that created the fragment.
        handler.sendMessageDelayed(message,500);
    }

    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // On a parse failure the adapter and load flags are left alone, but the indicators
                // below are still stopped.
                if (parseListJson(msg.obj.toString())){
                    LogUtil.i("info","-------------newsList----"+newsList.size());
                    adapter.upData(newsList);
                    adapter.notifyDataSetChanged();
                    // The footer and load-more stay available only while nowNewsSize is below
                    // totalNewsSize.
                    if (nowNewsSize<totalNewsSize){
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    }else {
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
     * 解析新闻列表，刷新或首次加载时先清空旧数据
     * @param response 接口返回的 JSON
     * @return 解析是否成功
     */
    private boolean parseListJson(String response){
        boolean result=false;
        if (loadWay==2||loadWay==0){
            // The count restarts at 0 so that after a first load or refresh it counts only this
            // response's rows.
            nowNewsSize=0;
            if (newsList.size()>0){
                newsList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject jsonObject=new JSONObject(response);
            JSONObject body=jsonObject.getJSONObject("body");
            // "total" is read as a string and converted. A non-numeric value throws
            // NumberFormatException, which fails the parse like bad JSON.
            totalNewsSize=Integer.valueOf(body.getString("total"));
            JSONArray array=body.getJSONArray("data");
            // The org.json array is turned back into text so that fastjson can map each element
            // onto News.
            newsList.addAll(JSON.parseArray(array.toString(),News.class));
            // The count grows by the page length. Example: with total 12, a first page of 10 gives
            // 10 < 12, so load-more stays on; a second page of 2 makes 12 and turns it off.
            nowNewsSize+=array.length();
            result=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void newsListError() {
        if (mListview == null) return;//页面已销毁
        if (loadWay==1){
            // Gives back the failed page, so the next load-more asks for it again; for example, if
            // page 2 fails, mPagerNumber goes back to 1 and the next load-more asks for 2.
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        if (loadWay==2||loadWay==0){
            // A failed first load or refresh resets paging to page 1 and clears both newsList and
            // the adapter.
            mPagerNumber=1;
            mListview.stopRefresh();
            if (newsList.size()>0){
                newsList.clear();
                adapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, and loadWay 2 makes parseListJson replace the rows
        // instead of appending.
        mPagerNumber=1;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay=2;
        newsListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is made.
        mPagerNumber++;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay=1;
        newsListMode.loadData(false);
    }
}
