/*
 * Shows a paged, pull-to-refresh list of ArchiveLis rows for one type and year, and opens a detail
 * screen when a row is tapped. ArchiveListMode fetches pages and calls back ArchiveListSuccess or
 * ArchiveListError. A success is posted to a handler after 500 ms; the handler parses the JSON
 * into the shared archiveLisList and refreshes the adapter. loadWay, set by onRefresh (2) and
 * onLoadMore (1) before each fetch, decides whether parsing replaces or appends rows and what an
 * error rolls back. The first page is requested in onCreate, before the view exists.
 */
package com.rallavan.cd.xiningrenda.resume.fragment;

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
import com.rallavan.cd.xiningrenda.resume.ActiveDetailActivity;
import com.rallavan.cd.xiningrenda.resume.ActiveDetailActivity2;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeActiveAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.ArchiveLis;
import com.rallavan.cd.xiningrenda.resume.mode.ArchiveListMode;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveChildFragment extends Fragment implements ArchiveListMode.ArchiveListBack, XListView.IXListViewListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mType;
    private String mSelectyear;

    @InjectView(R.id.meet_file_listview)
    XListView mListview;

    // 加载数据的方式 0加载正常，1上拉，2下拉
    private int loadWay = 0;

    // 当前页数
    private int mPagerNumber = 1;

    private ArchiveListMode archiveListMode;

    private List<ArchiveLis> archiveLisList;

    /**
     * total holds the server's body.total; nowNewsSize counts rows received since the last reset,
     * and more pages are offered only while it is below total.
     */
    private int totalNewsSize = 0;
    private int nowNewsSize = 0;

    private ResumeActiveAdapter adapter;

    private int clickPosition = 0;

    /**
     * Type and year travel in the arguments bundle, so they are read back in onCreate even when
     * the system recreates the fragment.
     */
    public static ActiveChildFragment newInstance(String type, String selectyear) {
        ActiveChildFragment fragment = new ActiveChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, selectyear);
        fragment.setArguments(args);
        return fragment;
    }

    public ActiveChildFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
            mSelectyear = getArguments().getString(ARG_PARAM2);
        }

        // The first fetch goes out with loadWay still 0, so its response replaces the list the
        // same way a refresh does.
        archiveListMode = new ArchiveListMode(getActivity(), mType, mSelectyear);
        archiveListMode.setArchiveListBack(this);
        archiveListMode.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View myview = inflater.inflate(R.layout.fragment_meet_file_tab, container, false);

        ButterKnife.inject(this, myview);

        // Only the first view gets a new list; a recreated view shows the rows already loaded,
        // since only onCreate loads.
        if (archiveLisList == null) archiveLisList = new ArrayList<ArchiveLis>();

        mListview.setXListViewListener(this);
        mListview.setPullRefreshEnable(true);
        mListview.setPullLoadEnable(true);
        adapter = new ResumeActiveAdapter(getActivity(), archiveLisList);
        mListview.setAdapter(adapter);

        mListview.setDivider(null);//设置分割线为空

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is one ahead of the list index, so a tap at position 3 reads
                // archiveLisList.get(2). Rows whose typevalue is "5" open ActiveDetailActivity2
                // and all others open ActiveDetailActivity; both receive the row id.
                if (archiveLisList.get(position - 1).getTypevalue().equals("5")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", archiveLisList.get(position - 1).getId());
                    UIControler.intentActivity(getActivity(), ActiveDetailActivity2.class,
                            bundle, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", archiveLisList.get(position - 1).getId());
                    UIControler.intentActivity(getActivity(), ActiveDetailActivity.class,
                            bundle, false);
                }
            }
        });


        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {

                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // When scrolling stops with the last row in view, the next page is started
                        // if fewer rows than the total have arrived; otherwise pull-to-load is
                        // switched off.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            if (nowNewsSize < totalNewsSize) {
                                mListview.startLoadMore();
                            } else {
                                mListview.setPullLoadEnable(false);
                            }

                        }

                        break;


                    default:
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
        // Only the view field is cleared; archiveLisList and adapter stay on the fragment.
        ButterKnife.reset(this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * list and adapter updates run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                // Both loading indicators stop whether or not parsing succeeds. On success,
                // load-more stays on only while rows are short of the total; for example, 20 of 45
                // rows keeps the footer visible.
                if (parseListJson(msg.obj.toString())) {
                    adapter.upData(archiveLisList);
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

    @Override
    public void ArchiveListSuccess(String response) {
        if (loadWay == 1) {
        }
        Message msg = handler.obtainMessage();
        msg.obj = response;
        handler.sendMessageDelayed(msg, 500);
    }

    private boolean parseListJson(String success) {
        boolean flag = false;
        // A refresh (2) or first load (0) resets the count and empties the list and adapter before
        // adding, while a load-more (1) appends. For example, after two pages of 10, nowNewsSize
        // is 20; a refresh sets it to 0 and then back to 10.
        if (loadWay == 2 || loadWay == 0) {
            nowNewsSize = 0;
            if (archiveLisList.size() > 0) {
                archiveLisList.clear();
                adapter.clear();
            }
        }

        try {
            JSONObject response = new JSONObject(success);
            JSONObject body = response.getJSONObject("body");
            // A non-numeric total or a malformed item array is caught below like a JSON error,
            // so the handler still stops both loading indicators.
            totalNewsSize = Integer.valueOf(body.getString("total"));

            // Rows are read from the body key "date" and appended to the same list the adapter was
            // built on.
            JSONArray array = body.getJSONArray("date");
            archiveLisList.addAll(JSON.parseArray(array.toString(), ArchiveLis.class));
            nowNewsSize += array.length();
            flag = true;
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    @Override
    public void ArchiveListError() {

        // A failed load-more steps the page back, so the next onLoadMore asks for the same page;
        // if page 3 fails, mPagerNumber returns to 2 and the retry requests 3 again.
        if (loadWay == 1) {
            --mPagerNumber;
            mListview.stopLoadMore();
        }

        // A failed refresh or first load resets paging to page 1 and empties the list and adapter.
        if (loadWay == 2 || loadWay == 0) {
            mPagerNumber = 1;
            mListview.stopRefresh();
            if (archiveLisList.size() > 0) {
                archiveLisList.clear();
                adapter.clear();
            }
        }

    }

    @Override
    public void onRefresh() {
        // The page is pushed into ArchiveListMode and loadWay is set before the fetch starts, so
        // the response is parsed as a replacement.
        mPagerNumber = 1;
        archiveListMode.setPagerNumber(mPagerNumber);

        loadWay = 2;
        archiveListMode.loadData(false);
    }

    @Override
    public void onLoadMore() {
        // The page advances before fetching, and ArchiveListError undoes the increment if the load
        // fails.
        ++mPagerNumber;
        archiveListMode.setPagerNumber(mPagerNumber);

        loadWay = 1;
        archiveListMode.loadData(false);

    }

}
