/*
 * Lazily loads a paged list through MySuggestListMode with argument "2" and the selectyear of
 * SuggestFragment.instance, and shows it on an XListView with pull-to-refresh and load more.
 * lazyLoad sends the first request only once the view exists, the fragment is visible and nothing
 * has loaded for this view; refresh and load more reuse the mode it creates. Each success reaches
 * handleMessage 500 ms later. There parseListJson fills suggestLists from the JSON and turns each
 * new item into a SuggestList3 with its FeedBack rows, which is the list the adapter shows. Page
 * number, loadWay and the item counters are shared by the request, parse, error and scroll paths.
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
import com.rallavan.cd.xiningrenda.suggest.adapter.SuggestBackListAdapter;
import com.rallavan.cd.xiningrenda.suggest.bean.FeedBack;
import com.rallavan.cd.xiningrenda.suggest.bean.SuggestList;
import com.rallavan.cd.xiningrenda.suggest.bean.SuggestList3;
import com.rallavan.cd.xiningrenda.suggest.mode.MySuggestListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestFragment3 extends LazyLoadFragment implements MySuggestListMode.SuggestListBack,
        XListView.IXListViewListener {
    @InjectView(R.id.suggest_listview)
    XListView mListview;
    private SuggestBackListAdapter adapter;
    private List<SuggestList> suggestLists;
    /**
     * Holds one converted entry per parsed SuggestList, appended in the same order; the adapter
     * displays this list while clicks read ids from suggestLists.
     */
    private List<SuggestList3> suggestLists3;
    public MySuggestListMode mySuggestListMode;
    /**
     * 0 for the first load and 2 for refresh (both restart the list), 1 for load more (appends);
     * read when the response arrives to decide how to merge it.
     */
    public int loadWay = 0;
    public int mPagerNumber = 1;
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    /**
     * isPrepared turns true once the view exists, and mHasLoadedOnce once a success callback
     * arrives (destroying the view clears it). Together with isVisible they gate lazyLoad.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.suggest_fragment_content, container, false);
        ButterKnife.inject(this, view);
        suggestLists = new ArrayList<SuggestList>();
        suggestLists3 = new ArrayList<SuggestList3>();
        adapter = new SuggestBackListAdapter(getActivity(), suggestLists3);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        isPrepared = true;
        // Runs after isPrepared is set, so the first request can start here if the fragment is
        // already visible.
        lazyLoad();

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position is reduced by one before indexing, so position 1 opens the first entry.
                bundle.putString("id", suggestLists.get(position - 1).getAdviceid());
                UIControler.intentActivity(getActivity(), SuggestDeatilActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case SCROLL_STATE_IDLE:// “空闲状态”
                        // When scrolling stops on the last row, more is requested while
                        // nowNewsSize is below totalNewsSize; otherwise load more is disabled.
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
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
        ButterKnife.reset(this);
        // The next view starts with empty lists, so it must load again.
        mHasLoadedOnce = false;
    }

    @Override
    public void suggestListSuccess(String response) {
        // Set on success only, so after an error a later lazyLoad call still sends the request.
        mHasLoadedOnce = true;
        LogUtil.i("info", "--------------建议列表2---" + response);
        if (this.loadWay == 1) {
        }

        // Parsing is deferred 500 ms to handleMessage, which runs on the Looper the Handler was
        // bound to when the fragment was constructed.
        Message message = handler.obtainMessage();
        message.obj = response;
        handler.sendMessageDelayed(message, 500);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The list and load-more state update only after a successful parse; both
                // indicators stop whatever the outcome.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(suggestLists3);
                    adapter.notifyDataSetChanged();

                    // For example, with a total of 12 and pages of 10 and 2: after the first page,
                    // 10 < 12 keeps load more on; after the second, 12 = 12 turns it off.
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

    private boolean parseListJson(String json) {
        boolean successed;
        if (this.loadWay == 2 || this.loadWay == 0) {
            nowNewsSize = 0;

            if (suggestLists.size() > 0) {
                suggestLists.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject object = new JSONObject(json).getJSONObject("body");
            // Any exception here, including a non-numeric total, is caught below and makes the
            // method return false.
            totalNewsSize = Integer.valueOf(object.getString("total"));
            JSONArray jsonArray = object.getJSONArray("data");
            // With 10 entries already held and 10 new ones, the loop below runs i from 10 to 19.
            int startIndex = suggestLists.size();
            suggestLists.addAll(JSON.parseArray(jsonArray.toString(), SuggestList.class));
            nowNewsSize += jsonArray.length();
            // convert only the newly added items; unitinfolist holds ";"-separated entries of six ","-separated fields
            for (int i = startIndex; i < suggestLists.size(); i++) {
                SuggestList3 suggest3 = new SuggestList3();
                List<FeedBack> feedBackList = new ArrayList<FeedBack>();
                suggest3.setAdviceid(suggestLists.get(i).getAdviceid());
                suggest3.setAdviceno(suggestLists.get(i).getAdviceno());
                suggest3.setDelname(suggestLists.get(i).getDelname());
                suggest3.setTitle(suggestLists.get(i).getTitle());
                suggest3.setStatus(suggestLists.get(i).getStatus());

                // Every entry gets a feedBackList; when unitinfolist fails this check the list
                // stays empty rather than null.
                if (!StringUtils.isEmpty(suggestLists.get(i).getUnitinfolist())) {
                    // split(";") drops trailing empty strings, so "1,2,3,4,5,6;" yields one entry.
                    String[] unitEntries = suggestLists.get(i).getUnitinfolist().split(";");

                        for (int j = 0; j < unitEntries.length; j++) {
                            // Each entry needs six fields. The limit -1 keeps trailing empty
                            // strings, so "a,b,c,d,e," gives six fields; an entry with fewer is
                            // skipped, so every row is converted. For example,
                            // "1,2,3,4,5,6;7,8,9,10,11,12" gives two FeedBack objects.
                            String[] unitFields = unitEntries[j].split(",", -1);
                            if (unitFields.length < 6) {
                                continue;
                            }
                            // Fields beyond the sixth are ignored, so "1,2,3,4,5,6,7" still makes
                            // one FeedBack from the first six.
                            FeedBack feedBack = new FeedBack(unitFields[0], unitFields[1], unitFields[2], unitFields[3], unitFields[4], unitFields[5]);
                            feedBackList.add(feedBack);
                        }

                }

                suggest3.setFeedBackList(feedBackList);
                suggestLists3.add(suggest3);
            }
            successed = true;
        } catch (Exception e) {
            successed = false;
            e.printStackTrace();
        }
        return successed;
    }

    @Override
    public void suggestListError() {
        if (loadWay == 1) {
            // Reverts onLoadMore's increment so a retry asks for the failed page again.
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        if (loadWay == 2 || loadWay == 0) {
            // A failed first load or refresh returns to page 1 and empties the parsed list.
            mPagerNumber = 1;
            mListview.stopRefresh();
            if (suggestLists.size() > 0) {
                suggestLists.clear();
                adapter.clear();
            }
        }

    }

    /**
     * 监听下拉刷新
     */
    @Override
    public void onRefresh() {
        mPagerNumber = 1;
        // mySuggestListMode is assigned only in lazyLoad, so refresh and load more depend on
        // lazyLoad having sent a request before.
        mySuggestListMode.setPagerNumber(mPagerNumber);

        loadWay = 2;
        mySuggestListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        mPagerNumber++;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        loadWay = 1;
        mySuggestListMode.loadData(false);
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once per view, and only after onCreateView has run and while the fragment
        // is visible.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // A new mode is built on every load that passes the gate, starting at page 1 with the
        // current selectyear of SuggestFragment.instance.
        loadWay = 0;
        mySuggestListMode = new MySuggestListMode(getActivity(), "2");
        mPagerNumber = 1;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        mySuggestListMode.setSelectyear(SuggestFragment.instance.selectyear);
        mySuggestListMode.setSuggestListBack(this);
        mySuggestListMode.loadData();
    }
}
