/*
 * Loads one self-evaluation item into two input fields and stores edits back into shared lists
 * when the user leaves. onCreate styles the description and reads the year, then fills the fields
 * from evaluationList when it has entries, showing the unit score and maybe locking input, or else
 * from the draft commitEvaluationList. onViewClicked maps back to leaving without saving, previous
 * to saving then finishing, and next to getValue validation, saving and opening the next step.
 * With a required field empty, showTipMessage can still save the partial values and continue.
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
 * Step six of the self-evaluation flow: edits list index 5 (built with code "5") and leads on to
 * SelfEvaluationActivity7. Whether SelfEvaluation8Activity.instance.evaluationList has entries
 * decides between editing a loaded evaluation and filling the draft list of
 * SelfEvaluationActivity.instance.
 */
public class SelfEvaluationActivity6 extends BaseActivity {
    /**
     * Assigned in onCreate to the newest screen and never reset in this class, so it may outlive
     * the activity it refers to.
     */
    public static SelfEvaluationActivity6 instance;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_evaluation_content)
    TextView tvEvaluationContent;
    @InjectView(R.id.btn_up)
    Button btnUp;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.evaluation_content)
    EditText evaluationContent;
    @InjectView(R.id.evaluationScore)
    EditText evaluationScore;
    @InjectView(R.id.tv_currentYear)
    TextView tvCurrentYear;
    @InjectView(R.id.tv_unit_score)
    TextView tvUnitScore;
    /**
     * Taken once in onCreate and stamped on each CommitEvaluation built afterwards.
     */
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_self_evaluation6);
        ButterKnife.inject(this);
        instance = this;

        Spannable span = new SpannableString("以代表身份应邀参加党委、政府及有关部门组织的测评、听证、调研活动次数(一次计5分)");
        // Characters 0 to 34 get 13 dip and 34 to 41 get 11 dip, as density-independent sizes.
        // Both ranges are hard-coded, so editing the text means recounting them.
        span.setSpan(new AbsoluteSizeSpan(13, true), 0, 34, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(11, true), 34, 41, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvEvaluationContent.setText(span);

        // 测评年份取自SelfEvaluation8Activity
        year = SelfEvaluation8Activity.instance.year;
        // SelfEvaluation8Activity.instance must exist before this screen opens. Its year is
        // stamped on every entry saved here.
        tvCurrentYear.setText("当前年份: " + year);
        // With loaded data, get(5) needs at least six entries in evaluationList or it throws
        // IndexOutOfBoundsException.
        if(SelfEvaluation8Activity.instance.evaluationList.size() > 0){
            // Status "2" makes the entry read-only: content loses focusability and score is
            // disabled, while both still display their values.
            if(SelfEvaluation8Activity.instance.evaluationList.get(5).getStatuscode().equals("2")){
                evaluationContent.setFocusable(false);
                evaluationScore.setEnabled(false);
            } else {
                evaluationContent.setFocusable(true);
                evaluationScore.setEnabled(true);
            }
            evaluationContent.setText(SelfEvaluation8Activity.instance.evaluationList.get(5).getSelfassesscontent());
            evaluationScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(5).getSelfassessscore());
            tvUnitScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(5).getUnitcheckscore());
        } else {
            // If the draft list has no slot 5 yet, get throws. The trace is printed and the fields
            // are left blank.
            try {
                evaluationContent.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(5).getSelfassesscontent());
                evaluationScore.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(5).getSelfassessscore());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.img_back, R.id.btn_up, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Leaving by back discards unsaved edits on this screen.
                finish();
                break;
            case R.id.btn_up:
                // Previous stores the edits with no validation and skips a locked entry.
                if(SelfEvaluation8Activity.instance.evaluationList.size() > 0){
                    if(!SelfEvaluation8Activity.instance.evaluationList.get(5).getStatuscode().equals("2")) {
                        SelfEvaluation8Activity.instance.evaluationList.get(5).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(5).setSelfassessscore(evaluationScore.getText().toString());
                    }
                } else {
                    // Draft entries use an empty form id; "5" identifies this item.
                    CommitEvaluation commitEvaluation = new CommitEvaluation("", "5",
                            evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                    try {
                        // set overwrites slot 5 when it exists. On failure, add(5, ...) inserts
                        // instead, which for a java.util.List succeeds only when exactly five
                        // entries precede it.
                        SelfEvaluationActivity.instance.commitEvaluationList.set(5, commitEvaluation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SelfEvaluationActivity.instance.commitEvaluationList.add(5, commitEvaluation);
                    }
                }
                finish();
                break;
            case R.id.btn_next:
                if(SelfEvaluation8Activity.instance.evaluationList.size() > 0){
                    // Locked entries bypass validation and saving and open the next step directly.
                    if(SelfEvaluation8Activity.instance.evaluationList.get(5).getStatuscode().equals("2")){
                        UIControler.intentActivity(this, SelfEvaluationActivity7.class, false);
                        // return ends the handler at once, so nothing else in the switch runs.
                        return;
                    }
                    // Requires both fields filled. For example, an empty content with score "5"
                    // fails and shows the dialog.
                    if(getValue()){
                        // Keeps the loaded form id so the saved item points at the same record,
                        // and copies the edits into evaluationList so they reappear when returning
                        // here.
                        CommitEvaluation commitEvaluation = new CommitEvaluation(SelfEvaluation8Activity.instance.evaluationList.get(5).getSelfassessformid(), "5",
                                evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                        SelfEvaluation8Activity.instance.evaluationList.get(5).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(5).setSelfassessscore(evaluationScore.getText().toString());
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(5, commitEvaluation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(5, commitEvaluation);
                        }
                        UIControler.intentActivity(this, SelfEvaluationActivity7.class, false);
                    } else {
                        showTipMessage();
                    }
                } else {
                    // Draft mode applies the same check and saves with an empty form id.
                    if(getValue()){
                        CommitEvaluation commitEvaluation = new CommitEvaluation("", "5",
                                evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(5, commitEvaluation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(5, commitEvaluation);
                        }
                        UIControler.intentActivity(this, SelfEvaluationActivity7.class, false);
                    } else {
                        showTipMessage();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when StringUtils.isEmpty reports neither text as empty. It doesn't check
     * that the score is numeric.
     */
    public boolean getValue(){
        return !(StringUtils.isEmpty(evaluationContent.getText().toString())) &&
                !(StringUtils.isEmpty(evaluationScore.getText().toString()));
    }

    // 必填项不完整提示框
    public void showTipMessage(){
        // Called only from the next button with a field empty, after locked entries have already
        // been sent past this step.
        final AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(this);
        builder.setMessage("必填信息不完整,无法提交测评");
        builder.setTitle("提示");
        // Cancel closes the dialog so the user can finish the fields.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Going on stores the current text, blanks included, through the same set-then-add
        // fallback.
        builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A loaded entry keeps its form id and takes the edits.
                String formid = "";
                if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
                    formid = SelfEvaluation8Activity.instance.evaluationList.get(5).getSelfassessformid();
                    SelfEvaluation8Activity.instance.evaluationList.get(5).setSelfassesscontent(evaluationContent.getText().toString());
                    SelfEvaluation8Activity.instance.evaluationList.get(5).setSelfassessscore(evaluationScore.getText().toString());
                }
                CommitEvaluation commitEvaluation = new CommitEvaluation(formid, "5",
                        evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                try {
                    SelfEvaluationActivity.instance.commitEvaluationList.set(5, commitEvaluation);
                } catch (Exception e) {
                    e.printStackTrace();
                    SelfEvaluationActivity.instance.commitEvaluationList.add(5, commitEvaluation);
                }
                // Qualified with the outer class because this runs inside the dialog's listener.
                UIControler.intentActivity(SelfEvaluationActivity6.this, SelfEvaluationActivity7.class, false);
            }
        });
        builder.create().show();
    }
}
