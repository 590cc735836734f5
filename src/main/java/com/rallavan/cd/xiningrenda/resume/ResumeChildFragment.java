/*
 * Shows one category's paged resume list in a RecyclerView wrapped with a footer, and lets each
 * row change its sign-up status. ResumeListMode is created in lazyLoad and reports each page to
 * resumeListSuccess or resumeListError. Pull-to-refresh restarts at page 1, and scrolling to the
 * bottom asks for the next page while canPull holds. loadWay tells the callbacks whether to
 * replace or append, and isRequest stops scroll events from starting a second page request. Status
 * changes go through UpdateStatusMode to updateStatusSuccess, while results from launched screens
 * edit the list in onActivityResult and redraw through updateChatHandler.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.LazyLoadFragment;
import com.rallavan.cd.xiningrenda.fragment.ResumeFragment;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeChildAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeActive;
import com.rallavan.cd.xiningrenda.resume.mode.ResumeListMode;
import com.rallavan.cd.xiningrenda.resume.mode.UpdateStatusMode;
import com.rallavan.cd.xiningrenda.resume.refresh.MultiSwipeRefreshLayout;
import com.rallavan.cd.xiningrenda.resume.refresh.MyHeaderAndFooterWrapper;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of resume entries for one category (mType) and the selected year. The first page
 * loads lazily once the fragment is both resumed and visible. Later pages load when the list is
 * scrolled to the bottom while canPull is true.
 */
public class ResumeChildFragment extends LazyLoadFragment implements ResumeListMode.ResumeListBack, UpdateStatusMode.UpdateStatusBack {
    /**
     * Bundle keys for the category and year arguments; newInstance writes them and onCreate reads
     * them back, so both must use these names.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mType;
    private String mSelectyear;


    private ResumeListMode resumeListMode;
    /**
     * resumeListSuccess and resumeListError also treat 2 like 0: the spinner stops and the list is
     * emptied.
     */
    private int loadWay = 0;//	0：首次加载和刷新，1：滑动加载
    /**
     * Page number sent to ResumeListMode; reset to 1 on refresh and raised by one just before each
     * scroll-triggered request.
     */
    private int mPagerNumber = 1;
    /**
     * True while fewer items have arrived than the server's total. It is recomputed after every
     * successful page and set false when a next-page load fails, which stops further scroll loads.
     */
    private boolean canPull;
    private int totalNewsSize = 0;// 每次刷新获取的总数量
    private int nowNewsSize = 0;// 当前获取的总数量

    /**
     * Set when a scroll-triggered request starts and cleared at the end of both callbacks, so
     * repeated onScrolled calls at the bottom send one page request at a time.
     */
    private boolean isRequest;

    @InjectView(R.id.mListview)
    RecyclerView mListview;//RecyclerView
    @InjectView(R.id.refresh)
    MultiSwipeRefreshLayout mSwipeRefreshLayout;//刷新控件swipeRefreshLayout
    private View footView;//全局作用，方便读取控件。
    @InjectView(R.id.li_item)
    LinearLayout liItem;
    public String isChangWei;
    private TextView ordergoods_item_footer_tv;
    private MaterialProgressBar ordergoods_item_footer_pb;


    /**
     * The RecyclerView holds this wrapper, not adapter, so every list change must also notify the
     * wrapper or the rows and footer are not redrawn.
     */
    public MyHeaderAndFooterWrapper wrapper;

    private ResumeChildAdapter adapter;
    /**
     * The adapter is given this same list object. Clicks and onActivityResult index into it by
     * position.
     */
    public List<ResumeActive> resumeActiveList;
    private RecyclerView.OnScrollListener listener;//滑动监听
    private UpdateStatusMode updateStatusMode;
    private int type = 0;
    /**
     * Row whose status change is pending; updateStatusSuccess reads it. onActivityResult uses
     * adapter.clickPosition instead.
     */
    public int clickPosition = 0;
    /**
     * Overwritten in onCreate by each new fragment, so it refers to the most recently created one.
     */
    public static ResumeChildFragment instance;
    private boolean isPrepared;//fragment 首次加载请求数据isVisible 是否显示
    /**
     * Becomes true after the first successful page, so later resumes do not rebuild ResumeListMode
     * or reload.
     */
    private boolean mHasLoadedOnce = false;

    /**
     * Uses the Looper of the thread that builds the fragment. Message 1 pushes resumeActiveList
     * into the adapter and redraws the wrapper, so the redraw runs after the posting callback
     * returns.
     */
    Handler updateChatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adapter.udDate(resumeActiveList);
                    wrapper.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type       category code sent to the server.
     * @param selectyear selected year.
     * @return A new instance of fragment ResumeChildFragment.
     */
    public static ResumeChildFragment newInstance(String type, String selectyear) {
        // Arguments go into the Bundle so they survive fragment recreation. type is later passed
        // to ResumeListMode.
        ResumeChildFragment fragment = new ResumeChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, selectyear);
        fragment.setArguments(args);
        return fragment;
    }

    public ResumeChildFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
            mSelectyear = getArguments().getString(ARG_PARAM2);

        }
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View myview = inflater.inflate(R.layout.fragment_resume_child, container, false);
        ButterKnife.inject(this, myview);

        resumeActiveList = new ArrayList<>();
        //RecyclerView   Layout
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListview.setLayoutManager(manager);

        adapter = new ResumeChildAdapter(getActivity(), resumeActiveList, this);
        // Inflating with liItem as parent but not attached gives footView layout params, which
        // postBottomViewMessage later edits; without a parent getLayoutParams would return null.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.ordergoods_item_footer, liItem, false);
        ordergoods_item_footer_tv = (TextView) footView.findViewById(R.id.ordergoods_item_footer_tv);
        ordergoods_item_footer_pb = (MaterialProgressBar) footView.findViewById(R.id.ordergoods_item_footer_pb);

        wrapper = new MyHeaderAndFooterWrapper(adapter);
        wrapper.addFootView(footView);
        mListview.setAdapter(wrapper);


        mSwipeRefreshLayout.setSwipeableChildren(R.id.mListview);
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE);
        // Refresh restarts at page 1 with loadWay 0, so resumeListSuccess clears the list before
        // adding the new page. resumeListMode must already exist, so lazyLoad has to have run
        // first.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mPagerNumber = 1;
                loadWay = 0;
                resumeListMode.setPagerNumber(mPagerNumber);
                resumeListMode.loadData(false);
            }
        });

        setRv();

        // type and clickPosition are stored before the request because updateStatusSuccess needs
        // them to find the row and choose the change. Each click builds a new UpdateStatusMode.
        adapter.setOnSignUpClickBack(new ResumeChildAdapter.onSignUpClickBack() {
            @Override
            public void signUpClick(int status, String id, int position) {
                type = status;
                clickPosition = position;
                updateStatusMode = new UpdateStatusMode(getActivity(), id, "" + status);
                updateStatusMode.setUpdateStatusBack(ResumeChildFragment.this);
                updateStatusMode.loadData();
            }
        });
        return myview;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the view ready before lazyLoad checks it, so each resume retries the first load
        // until one page has succeeded.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }


    /**
     * A refresh (loadWay 0 or 2) zeroes the running count, stops the spinner and empties the list
     * before parsing; a scroll load appends to it. Afterwards canPull compares the received count
     * with the server total, and the footer is set to 40dp or collapsed to 0.
     */
    @Override
    public void resumeListSuccess(String success) {
        mHasLoadedOnce = true;
        if (loadWay == 1) {//加载更多
        }
        if (loadWay == 2 || loadWay == 0) {//刷新数据
            nowNewsSize = 0;
            mSwipeRefreshLayout.setRefreshing(false);
            if (resumeActiveList.size() > 0) {
                resumeActiveList.clear();
                adapter.clear();
            }

        }

        adapter.notifyDataSetChanged();
        wrapper.notifyDataSetChanged();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // If parsing fails, the list keeps its cleared or earlier contents and canPull is still
        // recomputed from the old counts.
        if (parseListJson(success)) {
            adapter.udDate(resumeActiveList);
            wrapper.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
        wrapper.notifyDataSetChanged();
        //当前获取的数小于总数时说明有新内容可加载
        if (nowNewsSize >= totalNewsSize) {
            canPull = false;
        } else {
            canPull = true;
        }
        int footHeight = 0;
        if (canPull) {
            footHeight = dp2Px(getContext(), 40);
        } else {
            footHeight = 0;
        }

        postBottomViewMessage(footView, footHeight);
        isRequest = false;
    }

    /**
     * Reads body.isChangWei, body.total and the body.date array, appends the array's items to
     * resumeActiveList with fastjson, and adds the array's length to nowNewsSize. Returns false on
     * a JSONException; a non-numeric total throws NumberFormatException, which this method does
     * not catch.
     */
    private boolean parseListJson(String success) {
        boolean flag = false;
        try {
            JSONObject object = new JSONObject(success);
            JSONObject body = object.getJSONObject("body");
            isChangWei = body.getString("isChangWei");
            totalNewsSize = Integer.valueOf(body.getString("total"));
            JSONArray date = body.getJSONArray("date");
            // Items are appended before nowNewsSize changes. If reading date throws, neither is
            // touched, but isChangWei and totalNewsSize may already hold the new values.
            resumeActiveList.addAll(JSON.parseArray(date.toString(), ResumeActive.class));
            LogUtil.i("info", "-----------------nowNewsSize-" + date.length());
            nowNewsSize = nowNewsSize + date.length();
            flag = true;
        } catch (JSONException e) {
            e.printStackTrace();
            flag = false;
        }

        return flag;
    }

    /**
     * A failed next-page load shows the retry text in the footer and sets canPull false, which
     * stops scroll loads. A failed refresh only stops the spinner, and loadWay 2 also empties the
     * list.
     */
    @Override
    public void resumeListError() {

        if (loadWay == 1) {//加载更多
            ordergoods_item_footer_tv.setText("加载失败，点击重试");//加载失败则可重试
            ordergoods_item_footer_tv.setClickable(true);//加载失败，设置可重试
            ordergoods_item_footer_tv.setVisibility(View.VISIBLE);
            ordergoods_item_footer_pb.setVisibility(View.GONE);
            canPull = false;


        }
        if (loadWay == 0) {//刷新数据
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (loadWay == 2) {//刷新数据
            mSwipeRefreshLayout.setRefreshing(false);
            if (resumeActiveList.size() > 0) {
                resumeActiveList.clear();
                adapter.clear();
            }

        }
        isRequest = false;
    }


    /**
     * Each scroll event that ends at the bottom either starts the next page, when canPull holds,
     * or shows the footer text. mPagerNumber is raised before the request, so the mode is asked
     * for the following page.
     */
    private void setRv() {
        //设置列表滑动到顶点处。
        mListview.scrollToPosition(0);
        //RecyclerView滑动监听事件
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当前处于滚动到底部时
                if (isSlideToBottom(recyclerView)) {
                    if (canPull) {
                        ordergoods_item_footer_tv.setVisibility(View.GONE);
                        ordergoods_item_footer_pb.setVisibility(View.VISIBLE);//显示加载中
                        if (!isRequest) {
                            isRequest = true;
                            loadWay = 1;
                            mPagerNumber++;
                            resumeListMode.setPagerNumber(mPagerNumber);
                            resumeListMode.loadData(false);
                        }


                    } else {
                        ordergoods_item_footer_tv.setVisibility(View.VISIBLE);
                        ordergoods_item_footer_pb.setVisibility(View.GONE);//显示加载失败点击重试
                    }
                }
            }
        };
        //添加监听器。
        mListview.addOnScrollListener(listener);
    }


    //判断整个界面的结束
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        // Example: extent 800 plus offset 1200 against range 2000 gives 2000 >= 2000, so true. A
        // null view gives false.
        if (recyclerView != null) {
            //通过滚动控件的高度加上控件有多高的数据被隐藏，得出整个控件的高度
            if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
                return true;
        }
        return false;
    }

    //动态设置View的高度
    public void postBottomViewMessage(View view, int height) {

        // Changes only the height in the view's existing layout params and sets them again so a
        // new layout is requested. A view without layout params would throw here.
        if (view != null) {

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            layoutParams.height = height;


            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据手机分辨率从dp的单位 转成为 px(像素)
     */

    public int dp2Px(Context context, float dpValue) {

        // Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * Edits the row at adapter.clickPosition according to the request and result codes, then posts
     * message 1 so updateChatHandler pushes the list into the adapter. Requests 9 and 8 with
     * RESULT_OK set leavestatus to 2, result -11 removes the row, and -12 sets status to 2.
     * adapter.clickPosition must still point at the same row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            LogUtil.i("info", "--------------从按钮进入请假界面----" + adapter.clickPosition);
            resumeActiveList.get(adapter.clickPosition).setLeavestatus("2");
            Message handleMsg = new Message();
            handleMsg.what = 1;
            updateChatHandler.sendMessage(handleMsg);
        }


        //从界面进入详情再进入请假界面
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            LogUtil.i("info", "--------------从界面进入详情再进入请假界面-----" + adapter.clickPosition);
            resumeActiveList.get(adapter.clickPosition).setLeavestatus("2");
            Message handleMsg = new Message();
            handleMsg.what = 1;
            updateChatHandler.sendMessage(handleMsg);
        }
        //从界面进入详情再点了我不报名回来
        if (resultCode == -11 && requestCode == 8) {
            LogUtil.i("info", "--------------从界面进入详情再点了我不报名回来-----" + adapter.clickPosition);
            resumeActiveList.remove(adapter.clickPosition);
            Message handleMsg = new Message();
            handleMsg.what = 1;
            updateChatHandler.sendMessage(handleMsg);
        }
        //从界面进入详情再点了我要报名回来
        if (resultCode == -12 && requestCode == 8) {
            LogUtil.i("info", "--------------从界面进入详情再点了我要报名回来-----" + adapter.clickPosition);
            resumeActiveList.get(adapter.clickPosition).setStatus("2");
            Message handleMsg = new Message();
            handleMsg.what = 1;
            updateChatHandler.sendMessage(handleMsg);
        }

    }

    /**
     * The list changes only when code is 1: a status of 5 removes the clicked row, and any other
     * status sets that row's status to 2. The server message is toasted either way, and malformed
     * JSON is only logged.
     */
    @Override
    public void updateStatusSuccess(String success) {
        try {
            JSONObject object = new JSONObject(success);
            if (object.getString("code").equals("1")) {
                if (type == 5) {
                    resumeActiveList.remove(clickPosition);
                    adapter.udDate(resumeActiveList);
                    wrapper.notifyDataSetChanged();
                } else {
                    resumeActiveList.get(clickPosition).setStatus("2");
                    adapter.udDate(resumeActiveList);
                    wrapper.notifyDataSetChanged();
                }
            }
            ToastUtils.show(object.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads page 1 for the year in the key extra, but only while this fragment is not visible.
     * It reuses resumeListMode, which exists only after lazyLoad has run.
     */
    public class MyBroadCastReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ResumeChildFragment.this.isVisible()) {
                return;
            }
            String key = intent.getStringExtra("key");
            loadWay = 0;
            mPagerNumber = 1;
            resumeListMode.setSelectyear(key);
            resumeListMode.setPagerNumber(1);
            resumeListMode.loadData();

        }
    }


    //解决fragment 加载和数据问题
    public void udDateAgin() {
        try {
            loadWay = 0;
            mPagerNumber = 1;
            resumeListMode.setSelectyear(ResumeFragment.instance.selectyear);
            resumeListMode.setPagerNumber(1);
            resumeListMode.loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only when the view is prepared, the fragment is visible and no page has succeeded yet.
     * Each call that gets through builds a new ResumeListMode from mType and the year in
     * ResumeFragment.instance, so resumeListMode stays null until then.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        resumeListMode = new ResumeListMode(getActivity(), mType, "", ResumeFragment.instance.selectyear);
        resumeListMode.setResumeListBack(this);
        resumeListMode.loadData();
    }
}
