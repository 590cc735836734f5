/*
 * Shows a list of JiFenDetail records, fetched once when the screen opens. onCreate binds the
 * views, attaches an adapter to an empty list, and starts GetJiFenDetailMode with this activity as
 * its callback. GetJiFenDetaiSuccess parses body.data from the response into JiFenDetail objects,
 * appends them to that list and hands the list to the adapter.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.meetfile.adapter.JiFenDetailAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.JiFenDetail;
import com.rallavan.cd.xiningrenda.meetfile.mode.GetJiFenDetailMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiFenDetailActivity extends BaseActivity implements GetJiFenDetailMode.GetJiFenDetailBack{


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.collect_listview)
    MyListView mListview;
    private GetJiFenDetailMode getJiFenDetailMode;
    private JiFenDetailAdapter mAdapter;
    private List<JiFenDetail> jiFenDetailList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_ji_fen_detail);
        ButterKnife.inject(this);

        // The adapter is built on this same list instance, which the success callback later
        // appends to.
        jiFenDetailList = new ArrayList<>();
        mAdapter = new JiFenDetailAdapter(this, jiFenDetailList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        getJiFenDetailMode = new GetJiFenDetailMode(this);
        getJiFenDetailMode.setGetJiFenDetailBack(this);
        getJiFenDetailMode.loadData();

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void GetJiFenDetaiSuccess(String response) {
        LogUtil.i("info", "--------------积分详情呀 ---" + response);
        try {
            JSONObject jsonObject=new JSONObject(response);
            // Expects the shape {"body": {"data": [...]}}; a missing key throws JSONException,
            // which is printed, and the list stays as it was.
            JSONObject body=jsonObject.getJSONObject("body");
            JSONArray jsonArray=body.getJSONArray("data");
            // Entries are appended to whatever the list already holds rather than replacing it.
            jiFenDetailList.addAll(JSON.parseArray(jsonArray.toString(), JiFenDetail.class));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the adapter is then refreshed with the unchanged
        // list.
        mAdapter.upData(jiFenDetailList);
    }

    @Override
    public void GetJiFenRulesError() {

    }
}
