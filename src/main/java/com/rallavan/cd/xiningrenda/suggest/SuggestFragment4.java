/*
 * Shows a paged list of suggestions, fetched through MySuggestListMode with the argument "4" and
 * the year selected in the parent SuggestFragment. lazyLoad starts the first fetch once the views
 * exist and the fragment is visible. The XListView's refresh and load-more callbacks reach
 * onRefresh and onLoadMore, which set loadWay and the page number before fetching. Each reply
 * comes to suggestListSuccess and is handed to the handler. There parseListJson replaces or
 * appends rows depending on loadWay. Comparing nowNewsSize with the server's total decides whether
 * loading more stays enabled.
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

public class SuggestFragment4 extends LazyLoadFragment implements MySuggestListMode.SuggestListBack, XListView.IXListViewListener {

    /**
     * Becomes true once onCreateView has built the list and adapter; lazyLoad returns early until
     * then.
     */
    private boolean isPrepared;
    /**
     * Set by a successful reply and cleared in onDestroyView; while it is true lazyLoad does
     * nothing, so becoming visible again does not refetch.
     */
    private boolean mHasLoadedOnce;

    @InjectView(R.id.suggest_listview)
    XListView mListview;

    /**
     * Created in lazyLoad; onRefresh and onLoadMore call it, so they rely on lazyLoad having run
     * first.
     */
    public MySuggestListMode mySuggestListMode;
    /**
     * parseListJson starts over on 0 and 2 but appends on 1, and suggestListError resets or steps
     * back the page by the same value.
     */
    public int loadWay = 0;//0为初始加载，1为上滑加载，2为下拉刷新
    /**
     * Page sent to the server, starting at 1; onLoadMore adds one and a failed load-more takes it
     * back.
     */
    public int mPagerNumber = 1;
    private int totalNewsSize = 0;
    /**
     * Rows received since the last initial load or refresh. For example, with a total of 25 after
     * two pages of 10 it is 20, so another page is allowed; the next 5 make 25 and pull-load is
     * turned off.
     */
    private int nowNewsSize = 0;

    /**
     * Raw rows parsed by fastjson; suggestLists3 gets one converted row per entry, in the same
     * order, and is what the adapter shows.
     */
    private List<SuggestList> suggestLists;
    private List<SuggestList3> suggestLists3;
    private SuggestBackListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.suggest_fragment_content, container, false);
        ButterKnife.inject(this, view);

        suggestLists = new ArrayList<>();
        suggestLists3 = new ArrayList<>();
        adapter = new SuggestBackListAdapter(getActivity(), suggestLists3);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);//开启上拉加载更多的功能
        isPrepared = true;
        lazyLoad();

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle data = new Bundle();
                // Reads the id at position minus one in suggestLists, whose order matches the
                // converted rows shown, so list position 1 opens the first fetched suggestion.
                data.putString("id", suggestLists.get(position - 1).getAdviceid());
                UIControler.intentActivity(getActivity(), SuggestDeatilActivity.class, data, false);

            }
        });

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // When scrolling stops with the last row in view, either asks for the next
                        // page or, if every reported row is loaded, turns pull-load off.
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
        // Set before parsing, so even a reply that later fails to parse keeps lazyLoad from
        // fetching again for this view.
        mHasLoadedOnce = true;
        LogUtil.i("info", "--------------建议列表4---" + response);
        if (loadWay == 1) {
        }
        Message message = handler.obtainMessage();
        message.obj = response;
        // The raw text is parsed 500 ms later on the handler's looper rather than in this
        // callback.
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Built when the fragment is constructed, so it uses that thread's looper; all parsing and
     * list updates run here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The adapter and pull-load state change only after a successful parse; the stop
                // calls below run after a failed parse too, so the refresh and load-more
                // indicators end.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(suggestLists3);
                    adapter.notifyDataSetChanged();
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
     * Returns true when body.total and body.data were read and the new rows converted, false on
     * any exception. Loads 0 and 2 start again from zero rows, while 1 adds to what is held.
     */
    private boolean parseListJson(String json) {
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            if (suggestLists.size() > 0) {
                suggestLists.clear();
                adapter.clear();
            }
        }

        try {
            JSONObject jsonObjectOut = new JSONObject(json);
            JSONObject jsonObjectIn = jsonObjectOut.getJSONObject("body");
            // "total" arrives as a string. A non-numeric value throws NumberFormatException, which
            // is caught below like a JSON error.
            totalNewsSize = Integer.valueOf(jsonObjectIn.getString("total"));
            JSONArray jsonArray = jsonObjectIn.getJSONArray("data");
            // Index where this page's rows begin, so the loop converts only them: with 10 rows
            // held and 10 parsed, i runs from 10 to 19.
            int newStart = suggestLists.size();
            suggestLists.addAll(JSON.parseArray(jsonArray.toString(), SuggestList.class));
            nowNewsSize += jsonArray.length();
            //遍历解析添加的新数据
            for (int i = newStart; i < suggestLists.size(); i++) {
                SuggestList3 suggestList3 = new SuggestList3();
                List<FeedBack> feedBacks = new ArrayList<>();
                suggestList3.setAdviceid(suggestLists.get(i).getAdviceid());
                suggestList3.setAdviceno(suggestLists.get(i).getAdviceno());
                suggestList3.setDelname(suggestLists.get(i).getDelname());
                suggestList3.setTitle(suggestLists.get(i).getTitle());
                suggestList3.setStatus(suggestLists.get(i).getStatus());
                // unitinfolist holds ';'-separated entries, each needing six ','-separated fields
                // (the limit -1 keeps an empty last one). An empty or missing list gives no units,
                // and an entry with fewer fields is skipped, so every row is converted.
                if (!StringUtils.isEmpty(suggestLists.get(i).getUnitinfolist())) {
                    String[] unitEntries = suggestLists.get(i).getUnitinfolist().split(";");
                    for (int j = 0; j < unitEntries.length; j++) {
                        // For "a,b,c,d,e," the -1 limit yields six fields with an empty last one,
                        // so the entry is kept; a plain split would give five and skip it.
                        String[] unitFields = unitEntries[j].split(",", -1);
                        if (unitFields.length < 6) {
                            continue;
                        }
                        FeedBack feedBack = new FeedBack(unitFields[0], unitFields[1], unitFields[2], unitFields[3], unitFields[4], unitFields[5]);
                        feedBacks.add(feedBack);
                    }
                }
                suggestList3.setFeedBackList(feedBacks);
                suggestLists3.add(suggestList3);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void suggestListError() {
        // A failed load-more steps the page back, so the next attempt asks for the same page:
        // failing on page 3 leaves 2, and onLoadMore makes it 3 again.
        if (loadWay == 1) {
            mPagerNumber -= 1;
            mListview.stopLoadMore();
        }
        // A failed first load or refresh goes back to page 1 and empties the held rows.
        if (loadWay == 2 || loadWay == 0) {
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
        // Refresh restarts at page 1, and loadWay 2 makes parseListJson drop the current rows when
        // the reply comes.
        mPagerNumber = 1;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        loadWay = 2;
        mySuggestListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before fetching; loadWay 1 makes the reply append.
        mPagerNumber += 1;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        loadWay = 1;
        mySuggestListMode.loadData(false);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when views exist, the fragment is visible, and no response has succeeded yet
        // for this view.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // A new MySuggestListMode is made on each load, given the parent's selectyear and this
        // fragment as the callback for success and error.
        mySuggestListMode = new MySuggestListMode(getActivity(), "4");
        loadWay = 0;
        mPagerNumber = 1;
        mySuggestListMode.setPagerNumber(mPagerNumber);
        mySuggestListMode.setSelectyear(SuggestFragment.instance.selectyear);
        mySuggestListMode.setSuggestListBack(this);
        mySuggestListMode.loadData();
    }
}
