/*
 * Shows the current year's evaluation entries in a list and opens the first editing page when the
 * evaluation row is tapped. onCreate reads the year from the intent, publishes the activity in the
 * static instance, and starts a load through EvaluationManagerMode, which reports back through
 * evaluationManagerSuccess. That callback parses body.data into evaluationList2, which is the same
 * list the adapter was given. The later pages read year and evaluationList from instance, so this
 * activity must exist before they open.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.adapter.EvaluationAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.Evaluation;
import com.rallavan.cd.xiningrenda.resume.bean.Evaluation2;
import com.rallavan.cd.xiningrenda.resume.mode.EvaluationManagerMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自我测评
 */
public class SelfEvaluation8Activity extends BaseActivity implements EvaluationManagerMode.EvaluationManagerBack{
    @InjectView(R.id.evaluation_listview)
    ListView mListview;
    @InjectView(R.id.img_tag)
    ImageView imgTag;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.li_evaluation)
    LinearLayout liEvaluation;
    private EvaluationManagerMode evaluationManagerMode;
    private EvaluationAdapter adapter;
    public List<Evaluation> evaluationList;
    public List<Evaluation2> evaluationList2;
    public static SelfEvaluation8Activity instance;
    public String year;//当前年份
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_self_evaluation8);
        ButterKnife.inject(this);
        instance=this;
        // The starting intent must carry a bundle under the key "Bundle" that holds a "year"
        // string; without that bundle this line throws.
        year=getIntent().getBundleExtra("Bundle").getString("year");
        evaluationList=new ArrayList<>();
        evaluationList2=new ArrayList<>();
        evaluationManagerMode=new EvaluationManagerMode(this);
        evaluationManagerMode.setEvaluationManagerBack(this);
        evaluationManagerMode.loadData();
        adapter=new EvaluationAdapter(this,evaluationList2);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
    }

    @Override
    public void evaluationManagerSuccess(String response) {
        try {
            // The response must have the shape {"body":{"data":[...]}}. If any level is missing,
            // the JSONException is caught and printed, and the list stays as it was.
            JSONObject jsonObject=new JSONObject(response);
            JSONObject body=jsonObject.getJSONObject("body");
            JSONArray data=body.getJSONArray("data");
            // Entries are appended, so a second successful load adds to what is already listed.
            evaluationList2.addAll(JSON.parseArray(data.toString(), Evaluation2.class));
            adapter.upData(evaluationList2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_back, R.id.li_evaluation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.li_evaluation:
                // The editing pages take their data from this instance's fields, not from the
                // intent.
                UIControler.intentActivity(this,SelfEvaluationActivity.class,false);

                break;
        }
    }
}
