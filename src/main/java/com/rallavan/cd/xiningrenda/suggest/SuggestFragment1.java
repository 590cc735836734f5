/*
 * Shows a paged list of suggestions with pull-to-refresh and load-more, fetched through
 * MySuggestListMode. lazyLoad creates that mode and requests page 1 only once the view is prepared
 * and visible and nothing has loaded yet; onRefresh, onLoadMore and onResume reuse the mode, so
 * they rely on lazyLoad having run first. loadWay records which kind of request is pending.
 * suggestListSuccess posts the raw result to the handler, which parses it into suggestLists,
 * refreshes the adapter and enables load-more only while nowNewsSize is below totalNewsSize.
 * suggestListError rolls back the page number or empties the list.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.LazyLoadFragment;
import com.rallavan.cd.xiningrenda.fragment.SuggestFragment;
import com.rallavan.cd.xiningrenda.suggest.adapter.SuggestListAdapter;
import com.rallavan.cd.xiningrenda.suggest.bean.SuggestList2;
import com.rallavan.cd.xiningrenda.suggest.mode.MySuggestListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestFragment1 extends LazyLoadFragment implements MySuggestListMode.SuggestListBack, XListView.IXListViewListener {
    @InjectView(R.id.suggest_listview)
    XListView mListview;

    private List<SuggestList2> suggestLists;
    private SuggestListAdapter adapter;

    /**
     * 0 is the first load, 1 is load-more and 2 is refresh; parseListJson clears the list for 0
     * and 2 and appends for 1.
     */
    public int loadWay = 0;
    /**
     * Page number, starting at 1, pushed to the mode before every load.
     */
    public int mPagerNumber = 1;
    public MySuggestListMode mySuggestListMode;
    /**
     * Set only after the list view is bound and its adapter attached, so lazyLoad never runs
     * against an unbound view.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    private int totalNewsSize = 0;// 全部的建议数量
    private int nowNewsSize = 0;// 当前建议列表的数量


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.suggest_fragment_content, container, false);


        ButterKnife.inject(SuggestFragment1.this, rootview);

        suggestLists = new ArrayList<>();
        adapter = new SuggestListAdapter(getActivity(), suggestLists);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);

        // isPrepared has to be true before this call, or lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting isSuggest to 3 means onResume, which reloads only when it is 1, will not
                // refresh the list on return from the detail screen.
                SuggestFragment.instance.isSuggest = 3;
                Bundle bundle = new Bundle();
                // The click position is one ahead of the suggestLists index, so tapping position 1
                // opens the first suggestion.
                bundle.putString("id", suggestLists.get(position - 1).getAdviceid());
                UIControler.intentActivity(getActivity(), SuggestDeatilActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // 当屏幕停止滚动时
                    case SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                            // 当前列表的数量小于全部数量时
                            if (nowNewsSize < totalNewsSize) {
                                mListview.startLoadMore();
                            } else {
                                // Once every item is loaded, load-more stays off until the handler
                                // turns it back on after a response that leaves items remaining.
                                mListview.setPullLoadEnable(false);
                            }
                        }
                        break;
                    // 触摸滚动
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    // 惯性滚动
                    case SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        return rootview;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs mySuggestListMode, which lazyLoad creates; reloads page 1 as a refresh so the
        // whole list is replaced.
        if (SuggestFragment.instance.isSuggest == 1) {

            mPagerNumber = 1;
            mySuggestListMode.setPagerNumber(mPagerNumber);
            loadWay = 2;
            mySuggestListMode.loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(SuggestFragment1.this);
        // The next view starts with an empty list, so it must load again.
        mHasLoadedOnce = false;
    }

    @Override
    public void suggestListSuccess(String result) {
        // Marked as loaded before parsing, so even a result that fails to parse stops lazyLoad
        // from repeating the first load.
        mHasLoadedOnce = true;
        LogUtil.i("info", "--------------建议列表1---" + result);

        if (loadWay == 1) {//加载更多
        }

        Message msg = handler.obtainMessage();

        msg.obj = result;
        // Parsing and list updates happen in handleMessage 500 ms later, not inside this callback.
        handler.sendMessageDelayed(msg, 500);

    }


    private boolean parseListJson(String string) {
        try {
            // The list is emptied before the JSON is parsed, so a response that then fails to
            // parse leaves it empty.
            if (loadWay == 2 || loadWay == 0) {//刷新或初始加载
                nowNewsSize = 0;
                if (suggestLists.size() > 0) {
                    suggestLists.clear();
                    adapter.clear();
                }

            }


            JSONObject jsonObject = new JSONObject(string);
            JSONObject body = jsonObject.getJSONObject("body");
            // total comes as a string; a non-numeric value throws here, is caught below, and makes
            // this method return false.
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray jsonArray = body.getJSONArray("data");
            suggestLists.addAll(JSON.parseArray(jsonArray.toString(), SuggestList2.class));
            // Counts items across pages: with pages of 10 and a total of 25, two loads give 20,
            // which is below 25, so load-more stays on.
            nowNewsSize += jsonArray.length();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void suggestListError() {
        if (loadWay == 1) {

            // A failed load-more steps the page back, so the next attempt asks for the same page
            // again.
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        if (loadWay == 2 || loadWay == 0) {
            // A failed refresh or first load resets to page 1 and empties the list.
            mPagerNumber = 1;
            mListview.stopRefresh();

            if (suggestLists.size() > 0) {
                suggestLists.clear();
                adapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {

        mPagerNumber = 1;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        loadWay = 2;
        mySuggestListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {

        // The page is advanced before the request and rolled back by suggestListError if it fails.
        mPagerNumber++;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        loadWay = 1;
        mySuggestListMode.loadData(false);
    }


    @Override
    protected void lazyLoad() {
         // Loads at most once per view: it needs a bound view and visibility, and stops once a
         // result has arrived.
         if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        loadWay = 0;
        // A new mode is built on each pass of the guard; the year taken here stays in effect for
        // later refreshes and pages.
        mySuggestListMode = new MySuggestListMode(getActivity(), "1");
        mPagerNumber = 1;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        mySuggestListMode.setSelectyear(SuggestFragment.instance.selectyear);
        mySuggestListMode.setSuggestListBack(SuggestFragment1.this);
        mySuggestListMode.loadData();


    }

    /**
     * On a successful parse the adapter and load-more state are updated; stopLoadMore and
     * stopRefresh run either way, so both indicators end even when parsing fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (parseListJson(msg.obj.toString())) {

                    adapter.upData(suggestLists);
                    adapter.notifyDataSetChanged();

                    // Load-more and its footer are re-enabled only while items remain on the
                    // server.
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

}
