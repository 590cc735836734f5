/*
 * Shows a paged list of activity records loaded through ResumeListMode, with pull-to-refresh,
 * load-more and row clicks that open one of two detail screens. onCreate builds the mode from the
 * type and year arguments and starts the first load. Each response reaches resumeListSuccess, is
 * posted to a Handler with a 500 ms delay, and parseListJson then fills the list that the adapter
 * shares. loadWay records which kind of load is running (0 first, 1 more, 2 refresh), so parsing
 * and error handling know whether to clear old rows first. nowNewsSize against totalNewsSize
 * decides whether load-more stays enabled, and onActivityResult patches the clicked row when a
 * detail or leave screen returns.
 */
package com.rallavan.cd.xiningrenda.resume.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.rallavan.cd.xiningrenda.resume.ResumeActiveDetailActivity;
import com.rallavan.cd.xiningrenda.resume.ResumeActiveDetailActivity2;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeChildAdapter2;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeActive;
import com.rallavan.cd.xiningrenda.resume.mode.ResumeListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the receiver of ResumeListMode results and as the XListView pull listener, so every
 * load, whichever gesture starts it, ends in resumeListSuccess or resumeListError.
 */
public class ResumeChildFragment2 extends Fragment implements ResumeListMode.ResumeListBack,XListView.IXListViewListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bound in onCreateView and nulled by ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.mListview)
    XListView mListview;
    private List<ResumeActive> resumeActiveList;
    private ResumeChildAdapter2 adapter;
    private String mType;
    private String mSelectyear;

    private ResumeListMode resumeListMode;
    private int loadWay = 0;//0第一次初始化加载1、 加载更多 2、下拉刷新
    /**
     * The page requested next. It starts at 1, goes up on load-more, comes back down when a
     * load-more fails, and resets to 1 on refresh or on a failed first load.
     */
    private int mPagerNumber = 1;
    /**
     * Row count reported by the server's "total" field in the latest successful response.
     */
    private int totalNewsSize = 0;
    /**
     * Rows received since the last clear. For example, with a total of 25, two pages of 10 give
     * 20, which is below 25, so load-more stays on; a final page of 5 gives 25 and turns it off.
     */
    private int nowNewsSize = 0;

    /**
     * Index into resumeActiveList of the row last opened by a click; used when request code 8
     * returns.
     */
    private int clickPosition = 0;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this fragment, so a
     * newer instance is not wiped out by an older one being destroyed.
     */
    public static ResumeChildFragment2 instance;
    /**
     * Stores type and year under the param1 and param2 keys, which onCreate reads back.
     */
    public static ResumeChildFragment2 newInstance(String type, String selectyear) {
        ResumeChildFragment2 fragment = new ResumeChildFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, selectyear);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
            mSelectyear = getArguments().getString(ARG_PARAM2);
        }
        instance=this;
        resumeListMode = new ResumeListMode(getActivity(), mType,"1",mSelectyear);
        // The callback is registered before loadData so that the first response has somewhere to
        // go.
        resumeListMode.setResumeListBack(this);
        resumeListMode.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myview = inflater.inflate(R.layout.fragment_resume_child2, container, false);
        ButterKnife.inject(this,myview);
        // The adapter and parseListJson share this list, so rows added there are what the adapter
        // shows. Only the first view gets a new list; a recreated view shows the rows already
        // loaded, since only onCreate loads.
        if (resumeActiveList == null) resumeActiveList = new ArrayList<ResumeActive>();
        // Both gestures start enabled; the handler and the scroll listener below switch load-more
        // on and off as the counts change.
        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new ResumeChildAdapter2(getActivity(), resumeActiveList,this);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats position as one past the list index, so position 1 opens
                // resumeActiveList.get(0).
                clickPosition = position-1;
                // An empty activemeettype opens ResumeActiveDetailActivity, and any other value
                // opens ResumeActiveDetailActivity2.
                Intent intent=new Intent(getActivity(),StringUtils.isEmpty(resumeActiveList.get(position-1).getActivemeettype())?ResumeActiveDetailActivity.class:ResumeActiveDetailActivity2.class);
                intent.putExtra("id",resumeActiveList.get(position-1).getResuactiveid());
                intent.putExtra("state",resumeActiveList.get(position-1).getStatus());
                intent.putExtra("leaveState",resumeActiveList.get(position-1).getLeavestatus());
                intent.putExtra("activemeettype",resumeActiveList.get(position-1).getActivemeettype());
                // Request code 8 is matched in onActivityResult, where clickPosition picks the row
                // to update.
                startActivityForResult(intent,8);

            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState){
                    case SCROLL_STATE_FLING:
                        break;
                    // When scrolling stops on the last item, a load-more starts if rows remain,
                    // and otherwise load-more is switched off so its footer stops offering more.
                    case SCROLL_STATE_IDLE:
                        if ((view.getLastVisiblePosition()==(view.getCount()-1) )) {
                            if (nowNewsSize < totalNewsSize) {
                                mListview.startLoadMore();
                            }else {
                                mListview.setPullLoadEnable(false);
                            }
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:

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
        if (instance == this) instance = null;
    }

    /**
     * The response is not parsed here. It is posted to the handler with a 500 ms delay, and the
     * handler parses it and updates the views.
     */
    @Override
    public void resumeListSuccess(final String response) {
        LogUtil.i("info","--------------"+"履职活动"+"---"+response);
        if(loadWay==1){//加载更多
        }
        Message message=handler.obtainMessage();
        message.obj=response;
        handler.sendMessageDelayed(message,500);
    }
    /**
     * Uses the looper of the thread that constructed the fragment. On a successful parse it
     * refreshes the adapter and sets the load-more state; in every case it then stops both
     * indicators.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if(parseListJson(msg.obj.toString())){
                    adapter.upData(resumeActiveList);
                    adapter.notifyDataSetChanged();
                    if (nowNewsSize < totalNewsSize) {
                        mListview.setPullLoadEnable(true);
                        // The footer is made visible again whenever more rows remain, so load-more
                        // can be offered once more.
                        mListview.setFooterViewVisibility(View.VISIBLE);
                    }else {
                        mListview.setPullLoadEnable(false);
                    }
                    mListview.setPullRefreshEnable(true);
                }
                // These calls run even after a failed parse, so neither spinner is left running.
                mListview.stopLoadMore();
                mListview.stopRefresh();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Taken from the body's "isChangWei" key. It is written before total and the rows are read, so
     * a response that fails later still updates it.
     */
    public String isChangWei;
    /**
     * Returns true only when the body, isChangWei, total and the row array all parse. For a first
     * load or a refresh, the old rows and the counter are cleared before parsing, so a response
     * that fails leaves the list empty; a load-more appends to what is already there.
     */
    private boolean parseListJson(String success) {
        boolean bool = false;
        if(loadWay==2||loadWay==0){//将本地list清空，重新加载 or 第1次加载
            nowNewsSize = 0;
            if(resumeActiveList.size()>0){
                resumeActiveList.clear();
                adapter.clear();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(success).getJSONObject("body");
            isChangWei =jsonObject.getString("isChangWei");
            // The total arrives as a string. A non-numeric value, or a malformed row array, is
            // caught below like a JSON error, so handleMessage still stops both indicators.
            totalNewsSize =Integer.valueOf(jsonObject.getString("total"));
            // The rows are read from the key "date", and fastjson turns the whole array into
            // ResumeActive objects that are appended to the shared list.
            JSONArray array = jsonObject.getJSONArray("date");
            resumeActiveList.addAll(JSON.parseArray(array.toString(), ResumeActive.class));
            // The counter grows only after addAll succeeds, so a row array that fails to convert
            // leaves it unchanged.
            nowNewsSize =nowNewsSize+ array.length();
            bool = true;
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        return bool;
    }

    @Override
    public void resumeListError() {
        if(loadWay==1){//加载更多
            mPagerNumber--;
            mListview.stopLoadMore();
        }
        if(loadWay==2||loadWay==0){//将本地list清空，重新加载
            mPagerNumber=1;
            mListview.stopRefresh();
            if(resumeActiveList.size()>0){
                resumeActiveList.clear();
                adapter.clear();
            }
        }
    }
    @Override
    public void onRefresh() {
        mPagerNumber=1;
        resumeListMode.setPagerNumber(mPagerNumber);
        loadWay=2;
        resumeListMode.loadData(false);
    }
    @Override
    public void onLoadMore() {
        mPagerNumber++;
        resumeListMode.setPagerNumber(mPagerNumber);
        loadWay=1;
        resumeListMode.loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("info","-----------onActivityResult----"+requestCode+"----"+resultCode);
        if(resultCode==Activity.RESULT_OK&&requestCode==9){
            LogUtil.i("info","--------------从按钮进入请假界面----"+adapter.clickPosition);
            resumeActiveList.get(adapter.clickPosition).setLeavestatus("2");
            adapter.upData(resumeActiveList);
        }
        if(resultCode==Activity.RESULT_OK&&requestCode==8){
            LogUtil.i("info","--------------从界面进入详情再进入请假界面-----"+adapter.clickPosition);
            resumeActiveList.get(clickPosition).setLeavestatus("2");
            adapter.upData(resumeActiveList);
        }
        if(resultCode==-11&&requestCode==8){
            LogUtil.i("info","--------------从界面进入详情再点了我不报名回来-----"+adapter.clickPosition);
            resumeActiveList.get(clickPosition).setStatus("5");
            adapter.upData(resumeActiveList);
        }
        if(resultCode==-12&&requestCode==8){
            LogUtil.i("info","--------------从界面进入详情再点了我要报名回来-----"+adapter.clickPosition);
            resumeActiveList.get(clickPosition).setStatus("2");
            adapter.upData(resumeActiveList);
        }
    }
}
