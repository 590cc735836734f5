/*
 * Shows one meeting code's meetings for a selected year as a paged, pull-to-refresh list.
 * MeetListMode fetches pages and reports back through MeetListSuccess or MeetListError. loadWay
 * records which kind of request is in flight, so the callbacks know whether to replace or append
 * rows. A successful response is posted to the handler 500 ms later, which parses the JSON into
 * meetLists (the same list the adapter holds) and updates the footer and the refresh indicators.
 * Paging stops once the rows received reach the total the server reports, and a broadcast carrying
 * a new year restarts loading from page 1.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.rallavan.cd.xiningrenda.httputils.HttpCode;
import com.rallavan.cd.xiningrenda.meetfile.adapter.MeetAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetList;
import com.rallavan.cd.xiningrenda.meetfile.mode.MeetListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment1 extends Fragment implements MeetListMode.MeetListBack, XListView.IXListViewListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mMeetCode;
    private String mSelectYear;
    @InjectView(R.id.meet_file_listview)
    XListView mListview;
    /**
     * Kind of request in flight: 1 for load more, 2 for pull refresh, HttpCode.NORMAL_LOAD for a
     * first load or a year change. The callbacks branch on it.
     */
    private int loadWay = HttpCode.NORMAL_LOAD;
    private int mPagerNumber = 1;
    private MeetListMode meetListMode;
    private List<MeetList> meetLists;
    private MeetAdapter meetAdapter;
    /**
     * Total row count from the latest response's body.total; it is compared with nowNewsSize to
     * decide whether more pages exist.
     */
    private int totalNewsSize = 0;
    /**
     * Rows received since the last reset; it grows by each page's data length and is zeroed on a
     * refresh or a normal load.
     */
    private int nowNewsSize = 0;

    public TabFragment1() {
    }

    public static TabFragment1 newInstance(String meetCode, String selectYear) {
        TabFragment1 fragment = new TabFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, meetCode);
        args.putString(ARG_PARAM2, selectYear);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMeetCode = getArguments().getString(ARG_PARAM1,ARG_PARAM2);
            mSelectYear = getArguments().getString(ARG_PARAM2);
            // The receiver is registered, and the first load started, only when arguments were
            // supplied.
            IntentFilter intentFilter = new IntentFilter();  //过滤器
            intentFilter.addAction("com.example.BROADCAST");
            if (myBroadCastReceiver == null) {
                myBroadCastReceiver = new MyBroadCastReceiver();
            }
            getContext().registerReceiver(myBroadCastReceiver, intentFilter);
            upDate(mSelectYear);
        }
    }

    public void upDate(String selectYear) {
        // A new MeetListMode is built on every call, using the year passed in. Paging restarts at
        // page 1.
        meetListMode = new MeetListMode(getActivity(),mMeetCode, selectYear);
        loadWay = HttpCode.NORMAL_LOAD;
        this.mPagerNumber = 1;
        meetListMode.setPagerNumber(1);
        // Results come back through this fragment's MeetListSuccess and MeetListError.
        meetListMode.setMeetListBack(this);
        meetListMode.loadData();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myview = inflater.inflate(R.layout.fragment_meet_file_tab, container, false);
        ButterKnife.inject(this, myview);
        // The adapter is given this same list instance and parseListJson appends to it, so new
        // rows show once the adapter is notified.
        meetLists = new ArrayList<MeetList>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        meetAdapter = new MeetAdapter(getActivity(), meetLists);
        mListview.setAdapter(meetAdapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracts one from the click position to index meetLists, so one leading row
                // comes before the data rows; e.g. position 1 opens meetLists.get(0).
                bundle.putString("meetId", meetLists.get(position - 1).getMeetinfoid());
                UIControler.intentActivity(getActivity(), MeetFileListActivity.class, bundle, false);
            }
        });

        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //判断滚动到底部
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // More rows remain while received rows are fewer than the total. With
                            // total 25 and 20 received, a load more starts; at 25, pull-up loading
                            // is turned off.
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

        return myview;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onCreate when the fragment has arguments.
        if (myBroadCastReceiver != null) {
            getContext().unregisterReceiver(myBroadCastReceiver);
        }
    }

    @Override
    public void MeetListSuccess(String success) {
        LogUtil.i("info", "--------------会议列表---" + success);
        if (loadWay == 1) {

        }
        // A refresh or first load replaces the rows, so the counter and the list are reset before
        // the new page is parsed. A load more keeps them and appends.
        if (loadWay == 2 || loadWay == HttpCode.NORMAL_LOAD) {
            nowNewsSize = 0;
            if (meetLists.size() > 0) {
                meetLists.clear();
                meetAdapter.clear();
            }
        }

        // Parsing is deferred by 500 ms through the handler, so it runs on the handler's thread
        // and not inside this callback.
        Message message = handler.obtainMessage();
        message.obj = success;
        handler.sendMessageDelayed(message, 500);


    }

    /**
     * Bound to the looper of the thread that creates the fragment. It parses the response,
     * refreshes the adapter and toggles the load-more footer. When parsing returns false, the
     * loading indicators are still stopped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-numeric total throws NumberFormatException, which parseListJson does not
            // catch. It lands in the catch below and skips the indicator stops.
            try {
                if (parseListJson(msg.obj.toString())) {
                    meetAdapter.upData(meetLists);
                    meetAdapter.notifyDataSetChanged();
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
     * Expects body.total as a numeric string and body.data as an array of meetings. It overwrites
     * totalNewsSize, appends the parsed rows to meetLists and adds their count to nowNewsSize;
     * e.g. total "25" with pages of 10 gives nowNewsSize 10, 20, 25. Returns false on a
     * JSONException, leaving nowNewsSize unchanged.
     */
    private boolean parseListJson(String data) {
        boolean isSuccess = false;
        try {
            JSONObject newsJson = new JSONObject(data);
            JSONObject newsObj = newsJson.getJSONObject("body");
            this.totalNewsSize = Integer.valueOf(newsObj.getString("total"));
            JSONArray jsonArray = newsObj.getJSONArray("data");
            meetLists.addAll(JSON.parseArray(jsonArray.toString(), MeetList.class));
            nowNewsSize += jsonArray.length();
            isSuccess = true;
        } catch (JSONException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    public void MeetListError() {
        // A request may fail after the view is gone; there is then no list to update.
        if (mListview == null) {
            return;
        }
        // A failed load more steps the page back so the next pull asks for the same page again;
        // e.g. page 3 fails, mPagerNumber returns to 2, and the next onLoadMore requests 3.
        if (loadWay == 1) {
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        // A failed refresh or first load resets paging and empties the rows.
        if (loadWay == 2 || loadWay == HttpCode.NORMAL_LOAD) {
            mPagerNumber = 1;
            mListview.stopRefresh();
            if (meetLists.size() > 0) {
                meetLists.clear();
                meetAdapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Requests page 1 again; MeetListSuccess then clears the old rows because loadWay is 2.
        mPagerNumber = 1;
        meetListMode.setPagerNumber(mPagerNumber);
        loadWay = 2;
        meetListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it; MeetListError steps it back if the request
        // fails.
        mPagerNumber++;
        meetListMode.setPagerNumber(mPagerNumber);
        loadWay = 1;
        meetListMode.loadData(false);
    }

    /**
     * Created once in onCreate and unregistered in onDestroy.
     */
    private MyBroadCastReceiver myBroadCastReceiver;

    /**
     * Handles the action registered in onCreate. Unlike upDate, it keeps the current MeetListMode
     * and only changes its year to the intent's key extra, then reloads from page 1 as a normal
     * load.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("info", "----------广播--onReceive--");
            String  year= intent.getStringExtra("key");
            loadWay = HttpCode.NORMAL_LOAD;
            mPagerNumber = 1;
            meetListMode.setSelectyear(year);
            meetListMode.setPagerNumber(1);
            meetListMode.loadData();


        }
    }
}
