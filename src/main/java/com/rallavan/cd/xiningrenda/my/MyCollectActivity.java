/*
 * Shows the user's collected meeting files in a paged pull-to-refresh list and opens a file when a
 * row is tapped. Requests go through MyCollectMode: loadWay records whether the pending request is
 * the first load (0), a load-more (1) or a refresh (2), and mPagerNumber holds the requested page.
 * Each success is posted to a handler 500 ms later. There parseListJson replaces or appends items
 * according to loadWay, and the loaded and total counts decide whether load-more stays enabled. A
 * failed request steps the page number back.
 */
package com.rallavan.cd.xiningrenda.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.meetfile.ScanFileActivity;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetFile;
import com.rallavan.cd.xiningrenda.my.adapter.MyCollectAdapter;
import com.rallavan.cd.xiningrenda.my.mode.MyCollectMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity implements MyCollectMode.CollectListBack, XListView.IXListViewListener {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.collect_listview)
    XListView mListview;
    private MyCollectMode myCollectMode;
    private int mPagerNumber = 1;
    /**
     * loadWay must be set before loadData is called, because parseListJson and collectListError
     * read it when the response arrives, not when the request was sent.
     */
    private int loadWay = 0;// 1为上拉加载更多，2为下拉刷新
    /**
     * Server-reported item count; load-more is offered only while nowNewsSize is below it.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;
    private List<MeetFile> meetFileList;
    private MyCollectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.inject(this);

        meetFileList = new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);

        adapter = new MyCollectAdapter(this, meetFileList);

        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The list position is shifted down by one before indexing meetFileList, so row 1
                // opens the first collected file.
                bundle.putString("fileId", meetFileList.get(position-1).getId());
                UIControler.intentActivity(MyCollectActivity.this,
                        ScanFileActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // When scrolling stops on the last row, more data is requested only if items
                // remain. For example, with total 25 and 20 loaded it starts load-more; with 25
                // loaded it disables pull-to-load.
                switch (scrollState) {// 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (absListView.getLastVisiblePosition() == absListView
                                .getCount() - 1) {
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
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a new mode and loads page 1 again, so the list is reloaded after
        // returning from ScanFileActivity.
        myCollectMode = new MyCollectMode(this);
        myCollectMode.setCollectListBack(this);
        // Page and loadWay are reset before loading, so the response is parsed as a first load
        // that clears and refills the list.
        mPagerNumber = 1;
        loadWay = 0;
        myCollectMode.loadData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void collectListSuccess(String response) {
        LogUtil.i("info", "--------------收藏列表---" + response);
        if (loadWay == 1) {//上拉加载更多

        }
        Message message = handler.obtainMessage();
        message.obj = response;
        // The response is not parsed here; the handler parses it 500 ms later, and the adapter is
        // updated in handleMessage.
        handler.sendMessageDelayed(message, 500);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // When parsing fails the list and adapter are left as they were, but stopLoadMore
                // and stopRefresh still run so both pull indicators end.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(meetFileList);
                    adapter.notifyDataSetChanged();
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        // Once every item is loaded, pull-to-load is turned off; a refresh that
                        // reports more items turns it back on.
                        mListview.setPullLoadEnable(false);
                    }
                    //负责恢复被禁用的拉动刷新功能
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
     * 解析json数据
     *
     * @param res
     */
    private boolean parseListJson(String res) {
        // For a refresh or first load, the count is reset and the items are cleared before
        // parsing, so the page replaces the list. For a load-more, the page is appended: with 10
        // loaded and 10 more returned, nowNewsSize becomes 20.
        boolean mark = false;
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            if (meetFileList.size() > 0) {
                meetFileList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject object = new JSONObject(res);
            JSONObject body = object.getJSONObject("body");
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray array = body.getJSONArray("data");
            meetFileList.addAll(JSON.parseArray(array.toString(), MeetFile.class));
            // The count grows by the items actually returned, not by a fixed page size.
            nowNewsSize += array.length();
            mark = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mark;
    }

    @Override
    public void collectListError() {
        // A failed load-more steps the page back: if page 3 fails, mPagerNumber returns to 2 and
        // the next onLoadMore asks for page 3 again.
        if (loadWay == 1) {
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        // A failed refresh or first load resets the page to 1 and empties both the list and the
        // adapter.
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 1;
            mListview.stopRefresh();
            if (meetFileList.size() > 0) {
                meetFileList.clear();
                adapter.clear();
            }
        }
    }

    @Override
    public void onRefresh() {
        mPagerNumber = 1;
        // The page is handed to the mode before loadData, since the mode created in onResume does
        // not read mPagerNumber itself.
        myCollectMode.setPagerNumber(mPagerNumber);
        loadWay = 2;
        myCollectMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting; collectListError undoes this increment if the load fails.
        mPagerNumber++;
        myCollectMode.setPagerNumber(mPagerNumber);
        loadWay = 1;
        myCollectMode.loadData(false);
    }
}
