/*
 * Shows a screen of six resume-type entries and a back button, and opens a different add-resume
 * activity for each entry. In onCreate it binds the views, publishes itself through the static
 * instance, and starts two lookups whose results arrive through queryCodeSuccess and
 * queryCodeSuccess2. Those callbacks fill jieList and ciList with parsed SpinnerJie items and put
 * a prompt entry at the front of each. Both lists are public, so other classes can read them once
 * the lookups have returned.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.bean.SpinnerJie;
import com.rallavan.cd.xiningrenda.resume.mode.QueryBaCodeMode;
import com.rallavan.cd.xiningrenda.resume.mode.QueryBaCodeMode2;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateResumeActivity extends BaseActivity implements QueryBaCodeMode.QueryCodeBack,QueryBaCodeMode2.QueryCodeBack2 {

    @InjectView(R.id.img_back)
    ImageView imgBack;

    @InjectView(R.id.li_type1)
    LinearLayout liType1;
    @InjectView(R.id.li_type2)
    LinearLayout liType2;
    @InjectView(R.id.li_type3)
    LinearLayout liType3;
    @InjectView(R.id.li_type4)
    LinearLayout liType4;
    @InjectView(R.id.li_type5)
    LinearLayout liType5;
    @InjectView(R.id.li_type6)
    LinearLayout liType6;
    private QueryBaCodeMode queryBaCodeMode; //查询届的接口
    private QueryBaCodeMode2 queryBaCodeMode2; //查询次的接口
    /**
     * Set in onCreate to the most recently created instance; this class never clears it.
     */
    public static CreateResumeActivity instance;
    public List<SpinnerJie> jieList;
    public List<SpinnerJie> ciList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        setContentView(R.layout.activity_create_resume);
        ButterKnife.inject(this);
        instance = this;
        // The lists are created before either loadData call, so a callback finds them ready to
        // append to.
        jieList = new ArrayList<>();
        ciList = new ArrayList<>();
        // The strings "session" and "times" are passed to the two lookups as they are, and each
        // lookup reports to its own callback method.
        queryBaCodeMode = new QueryBaCodeMode(CreateResumeActivity.this,"session");
        queryBaCodeMode.setQueryCodeBack(this);
        queryBaCodeMode.loadData();

        queryBaCodeMode2 = new QueryBaCodeMode2(CreateResumeActivity.this,"times");
        queryBaCodeMode2.setQueryCodeBack(this);
        queryBaCodeMode2.loadData();

    }


    /**
     * Each id opens one screen. li_type5 opens AddResume6Activity and li_type6 opens
     * AddResume5Activity, while the first four entries open the screen with the matching number.
     */
    @OnClick({R.id.img_back, R.id.li_type1, R.id.li_type2, R.id.li_type3, R.id.li_type4, R.id.li_type5, R.id.li_type6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.li_type1:
                UIControler.intentActivity(CreateResumeActivity.this,AddResumeActivity.class,false);
                break;
            case R.id.li_type2:
                UIControler.intentActivity(CreateResumeActivity.this,AddResume2Activity.class,false);
                break;
            case R.id.li_type3:
                UIControler.intentActivity(CreateResumeActivity.this,AddResume3Activity.class,false);
                break;
            case R.id.li_type4:
                UIControler.intentActivity(CreateResumeActivity.this,AddResume4Activity.class,false);
                break;
            case R.id.li_type5:
                UIControler.intentActivity(CreateResumeActivity.this,AddResume6Activity.class,false);
                break;
            case R.id.li_type6:
                UIControler.intentActivity(CreateResumeActivity.this,AddResume5Activity.class,false);
                break;
        }
    }

    @Override
    public void queryCodeSuccess(String back) {
        //解析返回的数据
        try {
            // Expects the reply shaped as {body:{data:[...]}}. The data array is serialized back
            // to text and mapped by fastjson into SpinnerJie objects, and then a prompt item with
            // an empty id is inserted at index 0. For example, two returned items give a list of
            // three with the prompt first. Nothing clears jieList, so a second call appends again
            // and adds a second prompt. A missing body or data throws JSONException before
            // anything is added.
            JSONObject jsonObject = new JSONObject(back);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONArray data = body.getJSONArray("data");
            jieList.addAll(JSON.parseArray(data.toString(), SpinnerJie.class));
            SpinnerJie sp = new SpinnerJie();
            sp.setId("");
            sp.setText("请选择届");
            jieList.add(0,sp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryCodeSuccess2(String back) {
        //解析返回的数据
        try {
            // Parses the same way as queryCodeSuccess, but into ciList with its own prompt text at
            // index 0.
            JSONObject jsonObject = new JSONObject(back);
            JSONObject body = jsonObject.getJSONObject("body");
            JSONArray data = body.getJSONArray("data");
            ciList.addAll(JSON.parseArray(data.toString(), SpinnerJie.class));
            SpinnerJie sp = new SpinnerJie();
            sp.setId("");
            sp.setText("请选择次");
            ciList.add(0,sp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
