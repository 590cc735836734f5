/*
 * Lists, page by page, the files of the meeting whose id comes in the intent's "Bundle" extra,
 * with pull-to-refresh and load-more on an XListView. onRefresh and onLoadMore set the page number
 * on MeetFileListMode, record loadWay and request data. MeetFileListSuccess posts the response to
 * a Handler, which after a delay replaces or extends meetFileList depending on loadWay. Load-more
 * stays enabled only while fewer items are loaded than the server's total, and tapping a row opens
 * ScanFileActivity with that file's id.
 */
package com.rallavan.cd.xiningrenda.meetfile;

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
import com.rallavan.cd.xiningrenda.httputils.HttpCode;
import com.rallavan.cd.xiningrenda.meetfile.adapter.MeetFileAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetFile;
import com.rallavan.cd.xiningrenda.meetfile.mode.MeetFileListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  会议材料
 */
public class MeetFileListActivity extends BaseActivity implements XListView.IXListViewListener, MeetFileListMode.MeetFileListBack{

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.collect_listview)
    XListView mListview;
    private MeetFileAdapter meetFileAdapter;
    private MeetFileListMode meetFileListMode;
    private String meetId="";
    private List<MeetFile> meetFileList;
    // 0:首次加载 1:加载更多 2:刷新
    private int loadWay = HttpCode.NORMAL_LOAD;
    /**
     * Pages count from 1; onLoadMore increments this before requesting, and MeetFileListError
     * undoes that increment when the request fails.
     */
    private int mPagerNumber = 1;
    private int totalNewsSize = 0;//总条数
    private int nowNewsSize = 0;//现在有多少

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_meet_file_list);
        ButterKnife.inject(this);
        // Callers must start this screen with a "Bundle" extra that contains meetId.
        Bundle bundle=getIntent().getBundleExtra("Bundle");
        meetId=bundle.getString("meetId");
        meetFileList=new ArrayList<>();
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        meetFileAdapter=new MeetFileAdapter(this,meetFileList);
        mListview.setAdapter(meetFileAdapter);
        mListview.setDivider(null);
        //获取会议材料
        meetFileListMode=new MeetFileListMode(this,meetId);
        meetFileListMode.setMeetFileListBack(this);
        // The first load runs with loadWay at NORMAL_LOAD, so parseListJson treats it like a
        // refresh and clears the list first.
        meetFileListMode.loadData();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions include one leading row before the data, so position 1 maps to
                // meetFileList index 0.
                bundle.putString("fileId",meetFileList.get(position-1).getId());
                UIControler.intentActivity(MeetFileListActivity.this, ScanFileActivity.class, bundle, false);
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        // 表示列表正在滚动
                        break;
                    case SCROLL_STATE_IDLE:
                        // 表示列表滚动停止
                        // 当滚动到底部时，自动加载
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            //满足加载更多的条件
                            if (nowNewsSize < totalNewsSize) {

                                mListview.startLoadMore();
                            } else {
                                mListview.setPullLoadEnable(false);//禁掉加载更多
                            }

                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // 表示正在滚动
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and sets loadWay to 2, which makes parseListJson discard
        // the current items when the response arrives.
        mPagerNumber = 1;
        meetFileListMode.setPagerNumber(mPagerNumber);
        loadWay = 2;
        meetFileListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // Increments first so the request asks for the next page: with pages 1 and 2 shown this
        // asks for page 3, and a failure steps back to 2.
        mPagerNumber = mPagerNumber + 1;
        meetFileListMode.setPagerNumber(mPagerNumber);
        loadWay = 1;
        meetFileListMode.loadData(false);
    }

    @Override
    public void MeetFileListSuccess(String response) {
        LogUtil.i("info", "--------------会议列表---" + response);
        if(loadWay==1){
        }
        Message msg = handler.obtainMessage();
        msg.obj = response;
        // Parsing runs on the handler 500 ms later, not inside this callback; the handler belongs
        // to the thread that built the activity, so list and adapter updates happen there.
        handler.sendMessageDelayed(msg, 500);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Only a successful parse touches the adapter and the load-more state; the stop
                // calls below also run when parseListJson returns false.
                if (parseListJson(msg.obj.toString())) {
                    meetFileAdapter.upData(meetFileList);
                    meetFileAdapter.notifyDataSetChanged();
                    // Example: with a total of 23 and 20 loaded, load-more stays on and the footer
                    // shows; once the third page brings nowNewsSize to 23, load-more is turned
                    // off.
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    } else {
                        mListview.setPullLoadEnable(false);//禁掉加载更多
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

    private boolean parseListJson(String response) {
        boolean success = false;
        // Refresh (2) and first load (0) reset the running count and empty the list before the
        // response is parsed, so a malformed response leaves the list empty; load more (1) keeps
        // both and appends.
        if (loadWay == 2 || loadWay == HttpCode.NORMAL_LOAD) {
            nowNewsSize = 0;
            if (meetFileList.size() > 0) {
                meetFileList.clear();
                meetFileAdapter.clear();
            }
        }
        try {
            JSONObject jsonObject=new JSONObject(response);
            JSONObject body=jsonObject.getJSONObject("body");
            // total arrives as a string; a non-numeric value throws NumberFormatException, which
            // this catch does not take, so it reaches the handler's catch instead.
            totalNewsSize = Integer.valueOf(body.getString("total"));

            JSONArray jsonArray=body.getJSONArray("data");
            meetFileList.addAll(JSON.parseArray(jsonArray.toString(),  MeetFile.class));
            // After a first page of 10 and a second page of 10, nowNewsSize is 20.
            nowNewsSize = nowNewsSize + jsonArray.length();
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void MeetFileListError() {
        // A failed load more steps the page back, so the next attempt asks for the same page
        // again.
        if (loadWay == 1) {
            mPagerNumber = mPagerNumber - 1;
            mListview.stopLoadMore();
        }
        // A failed refresh or first load resets to page 1 and empties the list.
        if (loadWay == 2 || loadWay == HttpCode.NORMAL_LOAD)  {
            mPagerNumber = 1;
            mListview.stopRefresh();
            if (meetFileList.size() > 0) {
                meetFileList.clear();
                meetFileAdapter.clear();
            }
        }
    }

}
