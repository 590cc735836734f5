/*
 * Shows a list of rules plus a note. onCreate binds the views, attaches an adapter to an empty
 * list and asks GetJiFenRulesMode to load, with this activity as its callback.
 * GetJiFenRulesSuccess reads body.data.imformation, a packed string of rules, and splits it into
 * JiFenRules beans that fill the list. It then puts body.data.becareful into the detail text view.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.meetfile.adapter.JiFenRulesAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.JiFenRules;
import com.rallavan.cd.xiningrenda.meetfile.mode.GetJiFenRulesMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenRulesActivity extends BaseActivity implements GetJiFenRulesMode.GetJiFenRulesBack{

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.collect_listview)
    MyListView mListview;
    private GetJiFenRulesMode getjifenRulesMode;
    private JiFenRulesAdapter mAdapter;
    private List<JiFenRules> jiFenRulesList;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_ji_fen_rules);
        ButterKnife.inject(this);
        jiFenRulesList=new ArrayList<>();
        mAdapter=new JiFenRulesAdapter(this,jiFenRulesList);
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);

        getjifenRulesMode=new GetJiFenRulesMode(this);
         getjifenRulesMode.setGetJiFenRulesBack(this);
         getjifenRulesMode.loadData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void GetJiFenRulesSuccess(String response) {
        LogUtil.i("info", "--------------积分规则 ---" + response);
        try {
            JSONObject jsonObject=new JSONObject(response);
            JSONObject body=jsonObject.getJSONObject("body");
            JSONObject data=body.getJSONObject("data");
            // Both strings are read before any splitting, so a missing key aborts before the list
            // changes.
            String jifenRules=data.getString("imformation");
            String tips=data.getString("becareful");
            // 规则之间以";"分隔，每条规则的字段以","分隔
            String[] ruleEntries=jifenRules.split(";");

            for (int i = 0; i < ruleEntries.length; i++) {
                JiFenRules bean = new JiFenRules();
                // Fields are read by position (number, title, score, pass count), so each entry
                // needs at least four of them; any extra fields are ignored.
                String[] ruleFields = ruleEntries[i].split(",");
                bean.setNumber(ruleFields[0]);
                bean.setTitle(ruleFields[1]);
                bean.setScore(ruleFields[2]);
                bean.setPassNum(ruleFields[3]);
                jiFenRulesList.add(bean);
            }

            // The adapter and the note are updated only after the whole string has been split into
            // beans.
            mAdapter.upData(jiFenRulesList);
            tvDetail.setText(tips);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void GetJiFenRulesError() {

    }
}
