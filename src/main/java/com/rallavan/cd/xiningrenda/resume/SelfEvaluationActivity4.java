/*
 * Runs the fourth page of the self-evaluation, editing the entry at index 3 of one of two shared
 * lists and showing a fixed heading in two text sizes. When
 * SelfEvaluation8Activity.instance.evaluationList is non-empty, the page shows that loaded entry,
 * locks it if its status code is "2", and writes edits back into it. Otherwise it uses the draft
 * list commitEvaluationList held by SelfEvaluationActivity.instance. Moving forward stores a
 * CommitEvaluation at index 3 of the draft list and opens SelfEvaluationActivity5. A failed field
 * check only raises a dialog whose positive button still saves and moves on.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.content.DialogInterface;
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
import com.rallavan.cd.xiningrenda.resume.bean.CommitEvaluation;
import com.rallavan.cd.xiningrenda.utils.AlertDialogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;

/**
 * 第四页自评
 */
public class SelfEvaluationActivity4 extends BaseActivity {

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
     * Set to the latest page in onCreate; nothing in this class clears it.
     */
    public static SelfEvaluationActivity4 instance;
    /**
     * Copied from SelfEvaluation8Activity in onCreate, shown in the header and stored in every
     * CommitEvaluation this page builds.
     */
    private String year;

    /**
     * Fills the page from evaluationList when it has entries, otherwise from the draft list in
     * SelfEvaluationActivity. This page always reads index 3 of either list.
     * SelfEvaluation8Activity.instance must already be set, or reading the year throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_self_evaluation4);
        ButterKnife.inject(this);
        instance = this;
        // 标题文字较大，括号内的计分说明较小
        Spannable span = new SpannableString("参加常委会组织的执法检查、视察、学习培训次数(3次以上计15分)");
        // The opening bracket is character 22, so indices 0 to 22 cover the 22 characters before
        // it at 13 dip, and index 22 to the end covers the bracket part at 11 dip. If the text
        // changes, this split must be recounted.
        span.setSpan(new AbsoluteSizeSpan(13, true), 0, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(11, true), 22, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvEvaluationContent.setText(span);
        year = SelfEvaluation8Activity.instance.year;
        tvCurrentYear.setText("当前年份: " + year);
        if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
            // Status code "2" locks the page: the content loses focusability and the score box is
            // disabled, and the click handlers skip every write for this entry.
            if (SelfEvaluation8Activity.instance.evaluationList.get(3).getStatuscode().equals("2")) {
                evaluationContent.setFocusable(false);
                evaluationScore.setEnabled(false);
            } else {
                evaluationContent.setFocusable(true);
                evaluationScore.setEnabled(true);
            }
            evaluationContent.setText(SelfEvaluation8Activity.instance.evaluationList.get(3).getSelfassesscontent());
            evaluationScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(3).getSelfassessscore());
            // The unit check score is shown only for a loaded entry; the draft branch leaves
            // tvUnitScore as the layout set it.
            tvUnitScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(3).getUnitcheckscore());
        } else {
            // If the draft list has fewer than four items, or SelfEvaluationActivity.instance is
            // null, the read throws. The exception is printed and both fields are left unfilled.
            try {
                evaluationContent.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(3).getSelfassesscontent());
                evaluationScore.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(3).getSelfassessscore());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * img_back finishes without saving, btn_up saves without checking and then finishes, and
     * btn_next checks the fields before saving and opening page five.
     */
    @OnClick({R.id.img_back, R.id.btn_up, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_up:
                // For a loaded entry that is not locked, only evaluationList is updated; the draft
                // list keeps whatever it held.
                if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
                    if (!SelfEvaluation8Activity.instance.evaluationList.get(3).getStatuscode().equals("2")) {
                        SelfEvaluation8Activity.instance.evaluationList.get(3).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(3).setSelfassessscore(evaluationScore.getText().toString());
                    }
                } else {
                    // A draft has no form id, so the first argument is empty; "3" and year are
                    // passed the same way on every save from this page.
                    CommitEvaluation commitEvaluation = new CommitEvaluation("", "3", evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                    // set replaces index 3 when the list has more than three items; otherwise it
                    // throws and add inserts instead. Example: with three items, set(3) throws and
                    // add(3) appends, leaving four items.
                    try {
                        SelfEvaluationActivity.instance.commitEvaluationList.set(3, commitEvaluation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SelfEvaluationActivity.instance.commitEvaluationList.add(3,commitEvaluation);
                    }
                }
                finish();
                break;
            case R.id.btn_next:
                if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
                    // A locked entry is never saved again from here; the page just moves on.
                    if (SelfEvaluation8Activity.instance.evaluationList.get(3).getStatuscode().equals("2")) {
                        UIControler.intentActivity(this, SelfEvaluationActivity5.class,false);
                    } else {
                        if (getValue()) {
                            // Carries the loaded entry's form id into the draft, and the same
                            // content and score are copied into evaluationList below, so both
                            // lists agree.
                            CommitEvaluation commitEvaluation = new CommitEvaluation(SelfEvaluation8Activity.instance.evaluationList.get(3).getSelfassessformid(), "3", evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                            SelfEvaluation8Activity.instance.evaluationList.get(3).setSelfassesscontent(evaluationContent.getText().toString());
                            SelfEvaluation8Activity.instance.evaluationList.get(3).setSelfassessscore(evaluationScore.getText().toString());
                            try {
                                SelfEvaluationActivity.instance.commitEvaluationList.set(3, commitEvaluation);
                            } catch (Exception e) {
                                e.printStackTrace();
                                SelfEvaluationActivity.instance.commitEvaluationList.add(3,commitEvaluation);
                            }
                            UIControler.intentActivity(this, SelfEvaluationActivity5.class,false);
                        } else {
                            showTipMessage();
                        }
                    }
                } else {
                    // Draft path: the same check, but the form id stays empty because no loaded
                    // entry exists.
                    if (getValue()) {
                        CommitEvaluation commitEvaluation = new CommitEvaluation("", "3", evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(3, commitEvaluation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(3,commitEvaluation);
                        }
                        UIControler.intentActivity(this, SelfEvaluationActivity5.class,false);
                    } else {
                        showTipMessage();
                    }
                }
                break;
        }
    }


    /**
     * 判断必填的项是否正确
     */
    public boolean getValue() {
        // True only when neither content nor score is empty according to StringUtils.isEmpty; the
        // score's format is not checked.
        if (!StringUtils.isEmpty(evaluationContent.getText().toString()) && !StringUtils.isEmpty(evaluationScore.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 如果没通过验证应该显示提示信息
     */
    public void showTipMessage() {
        // The dialog does not block progress: cancel only dismisses it, while the positive button
        // saves the current text, even if incomplete, and opens page five.
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(this);
        builder.setMessage("必填信息不完整,无法提交测评");
        builder.setTitle("提示");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("下一步",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A loaded entry keeps its form id and takes the edits.
                        String formid = "";
                        if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
                            formid = SelfEvaluation8Activity.instance.evaluationList.get(3).getSelfassessformid();
                            SelfEvaluation8Activity.instance.evaluationList.get(3).setSelfassesscontent(evaluationContent.getText().toString());
                            SelfEvaluation8Activity.instance.evaluationList.get(3).setSelfassessscore(evaluationScore.getText().toString());
                        }
                        // formid stays empty when no loaded list exists; the same set-then-add
                        // fallback as in onViewClicked follows.
                        CommitEvaluation commitEvaluation = new CommitEvaluation(formid, "3", evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(3, commitEvaluation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(3, commitEvaluation);
                        }
                        // The outer activity is named explicitly because a bare this inside the
                        // listener would be the anonymous listener.
                        UIControler.intentActivity(SelfEvaluationActivity4.this, SelfEvaluationActivity5.class, false);
                    }
                });
        builder.create().show();
    }
}
