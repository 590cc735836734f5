/*
 * Shows a paged list, loaded through MySuggestListMode with argument "2", on an XListView with
 * pull-to-refresh and load more. Each request first sets mPagerNumber and loadWay, and the mode
 * answers through suggestListSuccess or suggestListError. A success reaches handleMessage 500 ms
 * later. There parseListJson replaces or extends suggestLists, and nowNewsSize and totalNewsSize
 * decide whether load more stays on. The scroll listener reads the same counters, and errors roll
 * back the page number.
 */
package com.rallavan.cd.xiningrenda.suggest;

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
import com.rallavan.cd.xiningrenda.suggest.adapter.SuggestListAdapter;
import com.rallavan.cd.xiningrenda.suggest.bean.SuggestList2;
import com.rallavan.cd.xiningrenda.suggest.mode.MySuggestListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFragment2 extends Fragment implements MySuggestListMode.SuggestListBack,XListView.IXListViewListener {
    @InjectView(R.id.suggest_listview)
    XListView mListview;
    private SuggestListAdapter adapter;
    private List<SuggestList2> suggestLists;
    private MySuggestListMode mySuggestListMode;
    /**
     * Which request the next response belongs to: 0 for the first load and 2 for pull refresh
     * (both replace the list), 1 for load more (appends).
     */
    private int loadWay = 0;
    private int mPagerNumber = 1;
    /**
     * Count read from body.total; more pages exist while nowNewsSize is below it, e.g. a total of
     * 25 with 10 items held keeps load more on.
     */
    private int totalNewsSize = 0;
    /**
     * Items received since the last replacing load, raised by each page's array length.
     */
    private int nowNewsSize = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.suggest_fragment_content,container,false);
        ButterKnife.inject(this, view);
        suggestLists = new ArrayList<SuggestList2>();
        adapter = new SuggestListAdapter(getActivity(),suggestLists);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Position is reduced by one before indexing, so position 1 opens the first item;
                // its adviceid goes to the detail screen as "id".
                bundle.putString("id",suggestLists.get(position-1).getAdviceid());
                UIControler.intentActivity(getActivity(),SuggestDeatilActivity.class,bundle,false);
            }
        });
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        mySuggestListMode = new MySuggestListMode(getActivity(), "2");
        mySuggestListMode.setSuggestListBack(this);
        mySuggestListMode.loadData();
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case SCROLL_STATE_IDLE:// “空闲状态”
                        // Acts only when scrolling stops with the last row visible: it loads more
                        // if fewer items are held than the total, otherwise it turns load more
                        // off.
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
    }

    @Override
    public void suggestListSuccess(String response) {
        LogUtil.i("info","--------------建议列表1---" + response);
        if (this.loadWay == 1) {
        }

        // The response reaches handleMessage 500 ms later, on the Looper that the no-argument
        // Handler bound to when the fragment was built.
        Message message =handler.obtainMessage();
        message.obj=response;
        handler.sendMessageDelayed(message,500);

    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The adapter and load-more state change only if parsing succeeded; the refresh
                // and load-more indicators below are stopped either way.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(suggestLists);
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

    private boolean parseListJson(String json) {
        boolean successed=false;
        // First load and refresh reset the counter and the list before adding the page; load more
        // keeps them and appends.
        if (this.loadWay == 2 || this.loadWay == 0) {
            nowNewsSize = 0;

            if (suggestLists.size() > 0) {
                suggestLists.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject object = new JSONObject(json).getJSONObject("body");
            // total arrives as a string and is parsed to an int; the items are read from the array
            // named "date".
            totalNewsSize =Integer.valueOf(object.getString("total"));
            JSONArray jsonArray=object.getJSONArray("date");
            suggestLists.addAll(JSON.parseArray(jsonArray.toString(), SuggestList2.class));
            nowNewsSize += jsonArray.length();
            // Set only after all reads succeed; a JSONException returns false, though
            // totalNewsSize may already have changed.
            successed=true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return successed;
    }
    @Override
    public void suggestListError() {
        if (loadWay == 1) {
            // Undoes the increment from onLoadMore, so the next load more asks for the same page
            // again; a failure on page 3 leaves mPagerNumber at 2.
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        if (loadWay == 2 || loadWay == 0) {
            // A failed first load or refresh goes back to page 1 and empties the list.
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
        mPagerNumber=1;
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


}
