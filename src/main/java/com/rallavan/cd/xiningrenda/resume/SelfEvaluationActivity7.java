/*
 * Shows and edits the seventh self-evaluation page for the current year, whose data lives at index
 * 6 of lists held by other screens and reached through their static instance fields. When
 * SelfEvaluation8Activity's evaluationList is non-empty, the page edits that existing record and
 * locks it when its status code is "2". Otherwise it works on SelfEvaluationActivity's
 * commitEvaluationList draft. The up button saves the page into that shared data and closes, while
 * next checks that the earlier pages are filled in, writes slot 6, serializes the whole list with
 * fastjson and sends it through CommitEvaluationMode. The success callback then closes the chain
 * of earlier screens.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.bean.CommitEvaluation;
import com.rallavan.cd.xiningrenda.resume.mode.CommitEvaluationMode;
import com.rallavan.cd.xiningrenda.utils.AlertDialogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfEvaluationActivity7 extends BaseActivity implements CommitEvaluationMode.CommitEvaluationBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_evaluation_content)
    TextView tvEvaluationContent;
    @InjectView(R.id.btn_up)
    Button btnUp;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.tv_currentYear)
    TextView tvCurrentYear;
    @InjectView(R.id.evaluation_content)
    EditText evaluationContent;
    @InjectView(R.id.evaluationScore)
    EditText evaluationScore;
    @InjectView(R.id.tv_unit_score)
    TextView tvUnitScore;

    /**
     * Copied from SelfEvaluation8Activity at creation; it is shown in the header and passed into
     * every CommitEvaluation built here.
     */
    private String year;
    private CommitEvaluationMode commitEvaluationMode;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this page.
     */
    public static SelfEvaluationActivity7 instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_self_evaluation7);
        ButterKnife.inject(this);
        instance = this;
        // Reads SelfEvaluation8Activity.instance with no null check, so that screen must still
        // exist when this page is created.
        year = SelfEvaluation8Activity.instance.year;
        tvCurrentYear.setText("当前年份: " + year);
        // A non-empty list takes the existing-record path, and get(6) then needs at least seven
        // entries.
        if(SelfEvaluation8Activity.instance.evaluationList.size() >0){
            // Status "2" makes the content field unfocusable and disables the score field; any
            // other status makes both editable again.
            if (SelfEvaluation8Activity.instance.evaluationList.get(6).getStatuscode().equals("2")) {
                evaluationContent.setFocusable(false);
                evaluationScore.setEnabled(false);
            }else{
                evaluationContent.setFocusable(true);
                evaluationScore.setEnabled(true);
            }
            evaluationContent.setText(SelfEvaluation8Activity.instance.evaluationList.get(6).getSelfassesscontent());
            evaluationScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(6).getSelfassessscore());
            // The unit check score is filled only on this path; a draft page leaves it empty.
            tvUnitScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(6).getUnitcheckscore());
        }else{
            // If the draft list has fewer than seven entries, get(6) throws, the exception is
            // printed, and both fields stay blank.
            try {
                evaluationContent.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(6).getSelfassesscontent());
                evaluationScore.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(6).getSelfassessscore());
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    @OnClick({R.id.img_back, R.id.btn_up, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_up:
                // A locked record is left unchanged, but the page still closes below.
                if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
                    if(!SelfEvaluation8Activity.instance.evaluationList.get(6).getStatuscode().equals("2")){
                        SelfEvaluation8Activity.instance.evaluationList.get(6).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(6).setSelfassessscore(evaluationScore.getText().toString());
                    }
                }else{
                    // A draft entry carries an empty form id and "6" as its page index.
                    CommitEvaluation commitEvaluation = new CommitEvaluation("", "6", evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                    // set(6) replaces an existing slot; when the list is shorter, add(6) appends
                    // only if it holds exactly six entries, and a shorter list makes add throw as
                    // well.
                    try {
                        SelfEvaluationActivity.instance.commitEvaluationList.set(6,commitEvaluation);
                    }catch (Exception e){
                        e.printStackTrace();
                        SelfEvaluationActivity.instance.commitEvaluationList.add(6, commitEvaluation);
                    }
                }

                // Both paths close the page, so going back never submits anything.
                finish();
                break;
            case R.id.btn_next:
                if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
                    // A locked record shows a toast and returns before anything is saved or sent.
                    if (SelfEvaluation8Activity.instance.evaluationList.get(6).getStatuscode().equals("2")) {
                        ToastManager.getInstance(this).show("提交失败", "该评价已反馈!请勿重复提交!");
                        return;
                    }
                    // getValue covers this page's two fields and draft slots 0 to 5.
                    if (getValue()) {
                        // Keeps the record's existing form id, unlike the draft path, and also
                        // copies the edits into the displayed record.
                        CommitEvaluation commitEvaluation = new CommitEvaluation(SelfEvaluation8Activity.instance.evaluationList.get(6).getSelfassessformid(), "6", evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                        SelfEvaluation8Activity.instance.evaluationList.get(6).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(6).setSelfassessscore(evaluationScore.getText().toString());
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(6, commitEvaluation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(6, commitEvaluation);
                        }
                        // Sends the whole draft list, not just slot 6; the reply arrives in
                        // commitEvaluationSuccess.
                        commitEvaluationMode = new CommitEvaluationMode(this, JSON.toJSONString(SelfEvaluationActivity.instance.commitEvaluationList));
                        commitEvaluationMode.setCommitEvaluationBack(this);
                        commitEvaluationMode.loadData();
                    } else {
                        showTipMessage();
                    }
                    // Returning here keeps the existing-record path from also running the draft
                    // submission below.
                    return;
                }

                if (getValue()) {
                    CommitEvaluation commitEvaluation = new CommitEvaluation("", "6", evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                    try {
                        SelfEvaluationActivity.instance.commitEvaluationList.set(6, commitEvaluation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SelfEvaluationActivity.instance.commitEvaluationList.add(6, commitEvaluation);
                    }
                    commitEvaluationMode = new CommitEvaluationMode(this, JSON.toJSONString(SelfEvaluationActivity.instance.commitEvaluationList));
                    commitEvaluationMode.setCommitEvaluationBack(this);
                    commitEvaluationMode.loadData();
                } else {
                    showTipMessage();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 判断是否全部内容都已填
     */
    public boolean getValue() {
        // Starts as true, and any empty field or incomplete earlier slot turns it false.
        boolean complete = true;

        if (StringUtils.isEmpty(evaluationContent.getText().toString())) {
            complete = false;
        }
        if (StringUtils.isEmpty(evaluationScore.getText().toString())) {
            complete = false;
        }

        // Slot 6 is this page, checked from its fields above: a draft that going back left there
        // would otherwise block the filled-in page.
        for (int i = 0; i < SelfEvaluationActivity.instance.commitEvaluationList.size() && i < 6; i++) {
            // Stops at the first earlier slot missing content or score; for example, a blank score
            // in slot 2 returns false.
            if (StringUtils.isEmpty(SelfEvaluationActivity.instance.commitEvaluationList.get(i).getSelfassesscontent())
                    || StringUtils.isEmpty(SelfEvaluationActivity.instance.commitEvaluationList.get(i).getSelfassessscore())) {
                complete = false;
                break;
            }
        }
        return complete;
    }

    /**
     * 提示必填信息不完整提示框
     */
    public void showTipMessage() {
        // Both buttons only dismiss the dialog, so the user stays on this page to fill in what is
        // missing.
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(this);
        builder.setMessage("必填信息不完整,无法提交测评");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("重新查看", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void commitEvaluationSuccess(String response) {
        try {
            // Only a "code" of "1" counts as success; any other code changes nothing, and a reply
            // that is not JSON or lacks "code" is printed and ignored.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("code").equals("1")) {
                ToastManager.getInstance(this).show("已提交成功", "请等待选举单位反馈!");
                // The next button is disabled and relabelled, and this page stays open in that
                // state.
                btnNext.setClickable(false);
                btnNext.setEnabled(false);
                btnNext.setBackgroundResource(R.color.app888888);
                btnNext.setText("提交成功");
                // Closes the seven other evaluation screens through their static instances, so
                // each must be non-null at this point.
                SelfEvaluation8Activity.instance.finish();
                SelfEvaluationActivity.instance.finish();
                SelfEvaluationActivity2.instance.finish();
                SelfEvaluationActivity3.instance.finish();
                SelfEvaluationActivity4.instance.finish();
                SelfEvaluationActivity5.instance.finish();
                SelfEvaluationActivity6.instance.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets go of this page once it is gone, unless a newer one has taken the field already.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If another page was created before this one was destroyed, the field already points at
        // it and is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
