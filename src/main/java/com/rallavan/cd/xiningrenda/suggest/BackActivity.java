/*
 * Shows a scoring form for one item described by the extras passed in, and sends the entered
 * scores through FeedBackMode. onCreate reads the Bundle extra, fills the title, time and content
 * views, and sizes the two parts of each score label. A tap on the commit button runs getValue,
 * which stops at the first empty input. Once all inputs are filled, the seven part scores are
 * joined into one comma list and passed, with the total and the advice text, to a new
 * FeedBackMode. Its result comes back to feedSuggestSuccess, which shows the response message and
 * closes the screen when the code is "1".
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.suggest.mode.FeedBackMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FeedSuggestBack so that each FeedBackMode created on commit can report its response
 * to this activity.
 */
public class BackActivity extends BaseActivity implements FeedBackMode.FeedSuggestBack {

    /**
     * These fields are filled by ButterKnife.inject in onCreate from the matching layout ids. They
     * stay null before that call and after a reset.
     */
    @InjectView(R.id.tv_situation)
    TextView tvSituation;
    @InjectView(R.id.tv_mianfu)
    TextView tvMianfu;
    @InjectView(R.id.tv_mianfu2)
    TextView tvMianfu2;
    @InjectView(R.id.tv_mianfu3)
    TextView tvMianfu3;
    @InjectView(R.id.tv_mianfu4)
    TextView tvMianfu4;
    @InjectView(R.id.tv_luoshi)
    TextView tvLuoshi;
    @InjectView(R.id.tv_luoshi2)
    TextView tvLuoshi2;
    @InjectView(R.id.tv_luoshi3)
    TextView tvLuoshi3;
    @InjectView(R.id.tv_genzong)
    TextView tvGenzong;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @InjectView(R.id.tv_apply_content)
    TextView tvApplyContent;
    @InjectView(R.id.edt_goutong_score)
    EditText edtGoutongScore;
    @InjectView(R.id.edt_surface_socre1)
    EditText edtSurfaceSocre1;
    @InjectView(R.id.edt_surface_socre2)
    EditText edtSurfaceSocre2;
    @InjectView(R.id.edt_surface_socre3)
    EditText edtSurfaceSocre3;
    @InjectView(R.id.edt_implemenet_score1)
    EditText edtImplemenetScore1;
    @InjectView(R.id.edt_implemenet_score2)
    EditText edtImplemenetScore2;
    @InjectView(R.id.edt_feedback_score)
    EditText edtFeedbackScore;
    @InjectView(R.id.edt_total_score)
    EditText edtTotalScore;
    @InjectView(R.id.edt_advice_score)
    EditText edtAdviceScore;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Copied from the launching intent's Bundle. adviceid, doid and unitrole go to FeedBackMode
     * unchanged; the other three are only shown on screen.
     */
    private String adviceid;
    private String doid;
    private String unitrole;
    private String unitName;
    private String applyTime;
    private String applyContent;
    /**
     * Replaced by a new instance on every commit tap that passes getValue, so only the latest
     * request is referenced here.
     */
    private FeedBackMode feedBackMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_back);
        // Must follow setContentView, because the injector looks the views up in the layout that
        // call inflates.
        ButterKnife.inject(this);
        // The launcher must put a Bundle under the key "Bundle" holding these six strings. A key
        // missing inside it leaves the matching field null.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        adviceid = bundle.getString("adviceid");
        doid = bundle.getString("doid");
        unitrole = bundle.getString("unitrole");
        unitName = bundle.getString("unitName");
        applyTime = bundle.getString("applyTime");
        applyContent = bundle.getString("applyContent");
        tvTitle.setText(unitName);
        tvApplyTime.setText(applyTime);
        tvApplyContent.setText(applyContent);

        //对不同大小的字体部分设置大小
        Spannable situationLabel = new SpannableString("沟通请况(0-10分)");
        situationLabel.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        situationLabel.setSpan(new AbsoluteSizeSpan(9, true), 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSituation.setText(situationLabel);
        Spannable mianfuLabel = new SpannableString("面复请况(0-30分)");
        mianfuLabel.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mianfuLabel.setSpan(new AbsoluteSizeSpan(9, true), 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMianfu.setText(mianfuLabel);
        Spannable mianfu2Label = new SpannableString("面复领导(0-10分)");
        mianfu2Label.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mianfu2Label.setSpan(new AbsoluteSizeSpan(9, true), 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMianfu2.setText(mianfu2Label);
        Spannable mianfu3Label = new SpannableString("面复态度(0-10分)");
        mianfu3Label.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mianfu3Label.setSpan(new AbsoluteSizeSpan(9, true), 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMianfu3.setText(mianfu3Label);
        // In this longer label, 13 characters of words plus the 7-character bracket give spans
        // 0-13 and 13-20.
        Spannable mianfu4Label = new SpannableString("面复人员业务能力和政策水平(0-10分)");
        mianfu4Label.setSpan(new AbsoluteSizeSpan(14, true), 0, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mianfu4Label.setSpan(new AbsoluteSizeSpan(9, true), 13, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMianfu4.setText(mianfu4Label);
        Spannable luoshiLabel = new SpannableString("落实情况(0-50分)");
        luoshiLabel.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        luoshiLabel.setSpan(new AbsoluteSizeSpan(9, true), 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvLuoshi.setText(luoshiLabel);
        // The words, commas included, are 14 characters long, so the bracket runs from 14 to 21.
        Spannable luoshi2Label = new SpannableString("落实针对性,可行性,可操作性(0-20分)");
        luoshi2Label.setSpan(new AbsoluteSizeSpan(14, true), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        luoshi2Label.setSpan(new AbsoluteSizeSpan(9, true), 14, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvLuoshi2.setText(luoshi2Label);
        Spannable luoshi3Label = new SpannableString("落实效果(0-30分)");
        luoshi3Label.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        luoshi3Label.setSpan(new AbsoluteSizeSpan(9, true), 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvLuoshi3.setText(luoshi3Label);
        Spannable genzongLabel = new SpannableString("面复后跟踪反馈和续办续复情况(0-10分)");
        genzongLabel.setSpan(new AbsoluteSizeSpan(14, true), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        genzongLabel.setSpan(new AbsoluteSizeSpan(9, true), 14, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvGenzong.setText(genzongLabel);
        // Here the bracket is 8 characters long because the maximum has three digits, so the
        // second span ends at 12.
        Spannable totalLabel = new SpannableString("合计得分(满分100分)");
        totalLabel.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        totalLabel.setSpan(new AbsoluteSizeSpan(9, true), 4, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotal.setText(totalLabel);

    }

    /**
     * Reached both through this annotation and through the injector's listeners. The view id picks
     * the branch.
     */
    @OnClick({R.id.img_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                // Nothing is sent unless getValue finds every input filled. It has already marked
                // the first empty one.
                if (getValue()) {
                    // Joins the seven part scores in a fixed order: goutong, the three surface
                    // scores, the two implement scores, then feedback. With inputs 8, 9, 7, 10,
                    // 40, 25 and 9 the result is "8,9,7,10,40,25,9". The total is sent as typed
                    // and is not checked against this sum.
                    StringBuffer sb = new StringBuffer();
                    sb.append(edtGoutongScore.getText().toString());
                    sb.append("," + edtSurfaceSocre1.getText().toString());
                    sb.append("," + edtSurfaceSocre2.getText().toString());
                    sb.append("," + edtSurfaceSocre3.getText().toString());
                    sb.append("," + edtImplemenetScore1.getText().toString());
                    sb.append("," + edtImplemenetScore2.getText().toString());
                    sb.append("," + edtFeedbackScore.getText().toString());
                    // this serves as the context argument here and, on the next line, as the
                    // callback target. The callback is set before loadData so that the response
                    // has a receiver.
                    feedBackMode = new FeedBackMode(this, adviceid, doid, unitrole, sb.toString(), edtTotalScore.getText().toString(), edtAdviceScore.getText().toString());
                    feedBackMode.setFeedSuggestBack(BackActivity.this);
                    feedBackMode.loadData();
                }
                break;
        }
    }

    /**
     * Checks the nine inputs in form order and returns false at the first one that
     * StringUtils.isEmpty treats as empty, setting its error text and moving focus to it. Each
     * field's old error is cleared just before its own check. Fields after the first empty one are
     * not reached, so they keep whatever error they showed before.
     */
    public boolean getValue() {
        edtGoutongScore.setError(null);
        edtGoutongScore.clearFocus();
        if (StringUtils.isEmpty(edtGoutongScore.getText().toString())) {
            edtGoutongScore.setError("请输入沟通情况评分");
            edtGoutongScore.requestFocus();
            return false;
        }
        edtSurfaceSocre1.setError(null);
        edtSurfaceSocre1.clearFocus();
        if (StringUtils.isEmpty(edtSurfaceSocre1.getText().toString())) {
            edtSurfaceSocre1.setError("请输入面复领导评分");
            edtSurfaceSocre1.requestFocus();
            return false;
        }
        edtSurfaceSocre2.setError(null);
        edtSurfaceSocre2.clearFocus();
        if (StringUtils.isEmpty(edtSurfaceSocre2.getText().toString())) {
            edtSurfaceSocre2.setError("请输入面复态度评分");
            edtSurfaceSocre2.requestFocus();
            return false;
        }
        edtSurfaceSocre3.setError(null);
        edtSurfaceSocre3.clearFocus();
        if (StringUtils.isEmpty(edtSurfaceSocre3.getText().toString())) {
            edtSurfaceSocre3.setError("请输入评分");
            edtSurfaceSocre3.requestFocus();
            return false;
        }
        edtImplemenetScore1.setError(null);
        edtImplemenetScore1.clearFocus();
        if (StringUtils.isEmpty(edtImplemenetScore1.getText().toString())) {
            edtImplemenetScore1.setError("请输入评分");
            edtImplemenetScore1.requestFocus();
            return false;
        }
        edtImplemenetScore2.setError(null);
        edtImplemenetScore2.clearFocus();
        if (StringUtils.isEmpty(edtImplemenetScore2.getText().toString())) {
            edtImplemenetScore2.setError("请输入评分");
            edtImplemenetScore2.requestFocus();
            return false;
        }
        edtFeedbackScore.setError(null);
        edtFeedbackScore.clearFocus();
        if (StringUtils.isEmpty(edtFeedbackScore.getText().toString())) {
            edtFeedbackScore.setError("请输入评分");
            edtFeedbackScore.requestFocus();
            return false;
        }
        edtTotalScore.setError(null);
        edtTotalScore.clearFocus();
        if (StringUtils.isEmpty(edtTotalScore.getText().toString())) {
            edtTotalScore.setError("请输入合计得分");
            edtTotalScore.requestFocus();
            return false;
        }
        edtAdviceScore.setError(null);
        edtAdviceScore.clearFocus();
        if (StringUtils.isEmpty(edtAdviceScore.getText().toString())) {
            edtAdviceScore.setError("请输意见建议");
            edtAdviceScore.requestFocus();
            return false;
        }
        return true;

    }

    /**
     * Expects a JSON object with "message" and "code" string keys. The message is shown whatever
     * the code is. Only code "1" closes the screen; any other code leaves the form open for
     * another try.
     */
    @Override
    public void feedSuggestSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            ToastUtils.show(object.getString("message"));
            if (object.getString("code").equals("1")) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
