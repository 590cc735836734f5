/*
 * Shows one feedback record with its scores. onCreate reads doid, unit name, apply time and
 * content from the intent's "Bundle" extra and shows the last three at once. It then builds a
 * BackDetailMode for doid, registers itself as the callback and calls loadData. When
 * BackDetailSuccess receives the response, it parses body.data: replyreason becomes the total,
 * communicate the advice text, and the comma-separated replydetails fill up to seven score views
 * in a fixed order.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.suggest.mode.BackDetailMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BackDetailActivity extends BaseActivity implements BackDetailMode.BackDeailBack {
    @InjectView(R.id.edt_goutong_score)
    TextView edtGoutongScore;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @InjectView(R.id.tv_apply_content)
    TextView tvApplyContent;
    private String doid;
    private String unitName;
    private String applyTime;
    private String applyContent;
    private BackDetailMode backDetailMode;
    @InjectView(R.id.edt_advice_score)
    TextView edtAdviceScore;
    @InjectView(R.id.edt_total_score)
    TextView edtTotalScore;
    @InjectView(R.id.edt_feedback_score)
    TextView edtFeedbackScore;
    @InjectView(R.id.edt_implemenet_score1)
    TextView edtImplemenetScore1;
    @InjectView(R.id.edt_implemenet_score2)
    TextView edtImplemenetScore2;
    @InjectView(R.id.edt_surface_socre1)
    TextView edtSurfaceSocre1;
    @InjectView(R.id.edt_surface_socre2)
    TextView edtSurfaceSocre2;
    @InjectView(R.id.edt_surface_socre3)
    TextView edtSurfaceSocre3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_back_detail);
        // Binding must follow setContentView, since the views exist only after the layout is
        // inflated. It must also come before the setText calls below, which would otherwise hit
        // null fields.
        ButterKnife.inject(this);
        // getBundleExtra returns null when the intent has no "Bundle" extra, and the getString
        // calls that follow would then throw a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        doid = bundle.getString("doid");
        unitName = bundle.getString("unitName");
        applyTime = bundle.getString("applyTime");
        applyContent = bundle.getString("applyContent");
        tvTitle.setText(unitName);
        tvApplyTime.setText(applyTime);
        tvApplyContent.setText(applyContent);
        // The callback is registered before loadData so that the result has a receiver once
        // BackDetailMode reports it.
        backDetailMode = new BackDetailMode(this, doid);
        backDetailMode.setBackDeailBack(this);
        backDetailMode.loadData();
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void BackDetailSuccess(String response) {
        try {
            // Expects a response shaped like {"body":{"data":{...}}}. Non-JSON text or any missing
            // key throws JSONException, so the views set before the failure keep their new text
            // and the rest keep their layout text.
            JSONObject jsonObject = new JSONObject(response).getJSONObject("body").getJSONObject("data");
            String replydetails = jsonObject.getString("replydetails");
            // The total shown is replyreason with the unit " 分" appended, for example "85" is
            // shown as "85 分".
            edtTotalScore.setText(jsonObject.getString("replyreason")+" 分");
            edtAdviceScore.setText(jsonObject.getString("communicate"));
            // String.split drops trailing empty strings, so "8,9," gives ["8","9"] and fills only
            // the first two score views. "8,,7" keeps the empty middle entry and shows " 分" in the
            // second view.
            String[] scores=replydetails.split(",");
            // Index i picks the view: 0 communication, 1–3 the surface scores, 4–5 the
            // implementation scores, 6 feedback. Entries past the seventh are ignored, and views
            // with no entry keep their layout text.
            for(int i=0;i<scores.length;i++){
                if(i==0){
                    edtGoutongScore.setText(scores[0]+" 分");
                }else if(i==1){
                    edtSurfaceSocre1.setText(scores[1]+" 分");
                }else if(i==2){
                    edtSurfaceSocre2.setText(scores[2]+" 分");
                }else if(i==3){
                    edtSurfaceSocre3.setText(scores[3]+" 分");
                }else if(i==4){
                    edtImplemenetScore1.setText(scores[4]+" 分");
                }else if(i==5){
                    edtImplemenetScore2.setText(scores[5]+" 分");
                }else if(i==6){
                    edtFeedbackScore.setText(scores[6]+" 分");
                }
            }

        } catch (JSONException e) {
            // A parse failure is only logged; the user gets no message on screen.
            e.printStackTrace();
        }
    }
}
