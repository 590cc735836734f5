/*
 * Shows a news list for one fixed channel id under a banner carousel, with pull-to-refresh and
 * paged load-more. onCreateView starts the banner request and the first page request. Banner JSON
 * comes back to onSuccess, which fills the ViewPager header. List responses go through
 * NewsListSuccess to a handler that parses them 500 ms later. loadWay, mPagerNumber, nowNewsSize
 * and totalNewsSize are shared by the refresh and load-more entry points, the parser and the error
 * path, so each request must set loadWay before it starts. onDestroyView drops pending list
 * messages before the view references are cleared.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.news.NewsDetailActivity;
import com.rallavan.cd.xiningrenda.news.adapter.NewsAdapter;
import com.rallavan.cd.xiningrenda.news.adapter.NewsPagerAdapter;
import com.rallavan.cd.xiningrenda.news.bean.BannerBean;
import com.rallavan.cd.xiningrenda.news.bean.News;
import com.rallavan.cd.xiningrenda.news.mode.BannderMode;
import com.rallavan.cd.xiningrenda.news.mode.NewsListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.utils.ViewPagerUtils2;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment1 extends Fragment implements BannderMode.onBannerBack,NewsListMode.NewsListBack,
        XListView.IXListViewListener {

    /**
     * Bound by the generated injector in onCreateView and set to null by ButterKnife.reset in
     * onDestroyView; newsListError tests it for null to detect a destroyed view.
     */
    @InjectView(R.id.fragment_news_listview)
    XListView mListview;
    /**
     * Banner views looked up in the inflated header by initHeaderView; onSuccess writes through
     * them, so they must be set before a banner response is handled.
     */
    private ViewPager mViewPager;
    private LinearLayout mLinearLayout;
    private RelativeLayout rlpager;
    private NewsPagerAdapter mVPAdapter;
    private ViewPagerUtils2 viewPagerUtils;
    private BannderMode bannderMode;
    /**
     * Reused for every banner response: cleared, then refilled, and handed by reference to the
     * pager adapter.
     */
    private List<BannerBean> bannerBeanList;


    private NewsListMode newsListMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news1, container, false);
        ButterKnife.inject(this, view);

        // Created before the adapter below, which is given this same list instance.
        newsList = new ArrayList<>();

        bannerBeanList = new ArrayList<>();
        // Starts the banner request; its result reaches onSuccess through the listener registered
        // on the next lines.
        bannderMode =new BannderMode(getActivity());
        bannderMode.loadData();
        bannderMode.setOnBannerBack(this);

        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        // Requests page 1 of the fixed channel with loadWay 0, which parseListJson treats like a
        // refresh, replacing any existing entries.
        newsListMode = new NewsListMode(getActivity(), "27");
        loadWay = 0;
        mPagerNumber = 1;
        newsListMode.setmPagerNumber(mPagerNumber);
        newsListMode.setNewsListBack(this);
        newsListMode.loadData();


        adapter = new NewsAdapter(getActivity(), newsList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);


        // Inflated without a parent and added as a list header, so the banner scrolls with the
        // news rows and counts in item positions.
        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.news_header, null, false);
        initHeaderView(viewHeader);
        mListview.addHeaderView(viewHeader);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The listener's position counts header rows as well as news rows; the offset of 2
                // maps position 2 to newsList index 0, so any change to the rows ahead of the data
                // must change this offset too.
                bundle.putString("id", newsList.get(position - 2).getArticleid());
                bundle.putString("title", newsList.get(position - 2).getTitle());
                bundle.putString("subTitle", newsList.get(position - 2).getSubtitle());
                // getImageurl may hold several comma-separated URLs, and only the first is passed
                // on: "a.jpg,b.jpg" gives "a.jpg". An empty value falls back to a fixed icon URL.
                if (!newsList.get(position - 2).getImageurl().isEmpty()) {
                    bundle.putString("imgUrl", newsList.get(position - 2).getImageurl().split(",")[0]);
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

                    // getCount includes header and footer rows, so the bottom test holds only when
                    // the very last row is visible. With 20 of 25 news loaded it starts load-more;
                    // with 25 of 25 it turns pull-load off.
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







    /**
     * Called with the banner header before it is added to the list; fills the three banner view
     * fields that onSuccess uses.
     */
    public void initHeaderView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.resumeViewPager);
        rlpager = (RelativeLayout) view.findViewById(R.id.rl_viewpager);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.resume_linearLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A queued list response would otherwise run handleMessage against mListview after reset
        // sets it to null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    /**
     * Replaces bannerBeanList with body.data parsed by fastjson. An empty array hides the banner
     * container. Otherwise a new pager adapter and ViewPagerUtils2 are built, given the banner
     * count and the indicator layout, and auto-play starts. On a JSONException the list has
     * already been cleared, but the visibility and the adapter are left as they were.
     */
    @Override
    public void onSuccess(String response) {
        LogUtil.i("info","------------------首页轮播图-"+response);
        try {
            bannerBeanList.clear();
            JSONObject jsonObject = new JSONObject(response);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONArray data = body.getJSONArray("data");

            bannerBeanList.addAll(JSON.parseArray(data.toString(), BannerBean.class));
            if (bannerBeanList==null || bannerBeanList.size()==0){
                rlpager.setVisibility(View.GONE);
            }else {
                rlpager.setVisibility(View.VISIBLE);
                mVPAdapter = new NewsPagerAdapter(bannerBeanList, getActivity());
                mViewPager.setAdapter(mVPAdapter);
                mViewPager.setOffscreenPageLimit(3);
                viewPagerUtils = new ViewPagerUtils2(getActivity());
                viewPagerUtils.startShow(mViewPager,bannerBeanList.size(),mLinearLayout);
                viewPagerUtils.startAutoPlay();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void NewsListSuccess(String response) {
        LogUtil.i("info","--------------首页新闻---"+response);

        if (loadWay == 1) {
        }
        // Posts the raw response with a 500 ms delay; parsing and all list updates happen later,
        // in handleMessage.
        Message message = handler.obtainMessage();
        message.obj = response;
        handler.sendMessageDelayed(message, 500);
    }

    private List<News> newsList;
    //判断当前的操作方式  1为加载更多，2为刷新操作，0为默认的刷新操作
    private int loadWay = 0, totalNewsSize = 0, nowNewsSize = 0, mPagerNumber = 1;
    private NewsAdapter adapter;
    private View viewHeader;

    /**
     * Parses a list response, then refreshes the adapter and the load-more state. Both loading
     * indicators are stopped afterwards whether or not parsing succeeded.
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
                    // of 25 turns it off until a later result has fewer than total.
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
     * For loadWay 0 or 2 the count is reset and the list is cleared before the JSON is read, so a
     * failed refresh still leaves the list empty; loadWay 1 appends. Example: a refresh returning
     * 10 items sets nowNewsSize to 10, and a following load-more with 10 more raises it to 20.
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
            // total arrives as a string. A value that is not a number throws
            // NumberFormatException, which fails the parse like bad JSON.
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray data = body.getJSONArray("data");
            newsList.addAll(JSON.parseArray(data.toString(), News.class));
            // Adds the raw array length, which the handler and the scroll listener compare against
            // totalNewsSize.
            nowNewsSize = nowNewsSize + data.length();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Undoes the page step of the failed request. A failed load-more from page 3 moves
     * mPagerNumber back to 2, so the next onLoadMore asks for page 3 again. A failed refresh
     * resets to page 1 and empties the list.
     */
    @Override
    public void newsListError() {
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
        // loadWay is read only when the response or the error arrives, so it is set before
        // loadData starts the request.
        mPagerNumber = 1;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 2;
        newsListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances one page with loadWay 1 so the result is appended; newsListError steps the page
        // back if this request fails.
        mPagerNumber++;
        newsListMode.setmPagerNumber(mPagerNumber);
        loadWay = 1;
        newsListMode.loadData(false);
    }
}
