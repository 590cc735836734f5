/*
 * Fills one self-evaluation item from shared state and writes the user's edits back before
 * leaving. onCreate styles the item description and reads the year. It then loads text and score
 * either from the fetched evaluationList, where it also shows the unit score and may lock the
 * fields, or from the draft commitEvaluationList. onViewClicked handles three buttons: back leaves
 * without saving, previous saves and finishes, and next validates with getValue, saves and opens
 * the following step. When a field is empty, showTipMessage lets the user go on anyway, saving the
 * incomplete values.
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
 * Step five of the self-evaluation flow: edits list index 4 (built with code "4") and leads on to
 * SelfEvaluationActivity6. The mode depends on SelfEvaluation8Activity.instance.evaluationList:
 * when it has entries a loaded evaluation is edited, otherwise a draft is kept in
 * SelfEvaluationActivity.instance.commitEvaluationList.
 */
public class SelfEvaluationActivity5 extends BaseActivity {
    /**
     * Set to the most recently created screen in onCreate and never cleared in this class, so it
     * can still point at a finished activity.
     */
    public static SelfEvaluationActivity5 instance;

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
     * Read once in onCreate; each CommitEvaluation built later takes this copy.
     */
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_self_evaluation5);
        ButterKnife.inject(this);
        instance = this;

        Spannable span = new SpannableString("围绕市委、市人大常委会中心工作开展调研," +
                "提出议事原案或建议数(议事原案或建议2件以上计15分)");
        // The first 30 characters of the description are drawn at 13 dip and the rest at 11 dip.
        // The true flag makes the sizes density-independent. The split index is hard-coded, so it
        // must be recounted if the text changes.
        span.setSpan(new AbsoluteSizeSpan(13, true), 0, 30, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(11, true), 30, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvEvaluationContent.setText(span);

        // 测评年份取自SelfEvaluation8Activity
        year = SelfEvaluation8Activity.instance.year;
        // SelfEvaluation8Activity.instance must already be set before this screen opens. Its year
        // goes into every CommitEvaluation built here.
        tvCurrentYear.setText("当前年份: " + year);
        // A non-empty evaluationList means a saved evaluation is open. get(4) then needs at least
        // five entries, or it throws IndexOutOfBoundsException.
        if(SelfEvaluation8Activity.instance.evaluationList.size() > 0){
            // Status code "2" locks the entry. The content field can't take focus and the score
            // field is disabled, but both still show the stored values.
            if(SelfEvaluation8Activity.instance.evaluationList.get(4).getStatuscode().equals("2")){
                evaluationContent.setFocusable(false);
                evaluationScore.setEnabled(false);
            } else {
                evaluationContent.setFocusable(true);
                evaluationScore.setEnabled(true);
            }
            evaluationContent.setText(SelfEvaluation8Activity.instance.evaluationList.get(4).getSelfassesscontent());
            evaluationScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(4).getSelfassessscore());
            tvUnitScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(4).getUnitcheckscore());
        } else {
            // In draft mode, a slot not yet filled makes get(4) throw. The exception is printed
            // and the fields stay empty.
            try {
                evaluationContent.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(4).getSelfassesscontent());
                evaluationScore.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(4).getSelfassessscore());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.img_back, R.id.btn_up, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back keeps no edits made on this screen.
                finish();
                break;
            case R.id.btn_up:
                // Previous saves without validation and leaves a locked entry untouched.
                if(SelfEvaluation8Activity.instance.evaluationList.size() > 0){
                    if(!SelfEvaluation8Activity.instance.evaluationList.get(4).getStatuscode().equals("2")) {
                        SelfEvaluation8Activity.instance.evaluationList.get(4).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(4).setSelfassessscore(evaluationScore.getText().toString());
                    }
                } else {
                    // Draft entries carry an empty form id; "4" marks this item's position.
                    CommitEvaluation commitEvaluation = new CommitEvaluation("", "4",
                            evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                    try {
                        // set replaces an existing slot. If it throws because the list is shorter,
                        // add inserts at 4, which for a java.util.List fits only when exactly four
                        // entries are already present.
                        SelfEvaluationActivity.instance.commitEvaluationList.set(4, commitEvaluation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SelfEvaluationActivity.instance.commitEvaluationList.add(4, commitEvaluation);
                    }
                }
                finish();
                break;
            case R.id.btn_next:
                if(SelfEvaluation8Activity.instance.evaluationList.size() > 0){
                    // A locked entry skips validation and saving and goes straight to the next
                    // step.
                    if(SelfEvaluation8Activity.instance.evaluationList.get(4).getStatuscode().equals("2")){
                        UIControler.intentActivity(this, SelfEvaluationActivity6.class, false);
                        break;
                    }
                    // Both fields must be non-empty. For example, content "abc" with an empty
                    // score fails and opens the dialog instead.
                    if(getValue()){
                        // Reuses the loaded entry's form id so the saved item refers to the same
                        // record. The edits are mirrored into evaluationList so that returning to
                        // this step shows them.
                        CommitEvaluation commitEvaluation = new CommitEvaluation(SelfEvaluation8Activity.instance.evaluationList.get(4).getSelfassessformid(), "4",
                                evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                        SelfEvaluation8Activity.instance.evaluationList.get(4).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(4).setSelfassessscore(evaluationScore.getText().toString());
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(4, commitEvaluation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(4, commitEvaluation);
                        }
                        UIControler.intentActivity(this, SelfEvaluationActivity6.class, false);
                    } else {
                        showTipMessage();
                    }
                } else {
                    // Draft mode runs the same check but saves with an empty form id.
                    if(getValue()){
                        CommitEvaluation commitEvaluation = new CommitEvaluation("", "4",
                                evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(4, commitEvaluation);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(4, commitEvaluation);
                        }
                        UIControler.intentActivity(this, SelfEvaluationActivity6.class, false);
                    } else {
                        showTipMessage();
                    }
                }

                break;
        }
    }


    /**
     * True only when neither the content nor the score text is empty as judged by
     * StringUtils.isEmpty. It checks that both are present, not that the score is a number.
     */
    public boolean getValue(){
        return !(StringUtils.isEmpty(evaluationContent.getText().toString())) &&
                !(StringUtils.isEmpty(evaluationScore.getText().toString()));
    }

    // 必填项不完整提示框
    public void showTipMessage(){
        // Reached only from the next button when a field is empty, and only after the
        // locked-status branch has been ruled out.
        final AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(this);
        builder.setMessage("必填信息不完整,无法提交测评");
        builder.setTitle("提示");
        // Cancel just closes the dialog and keeps the user on this step.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Continuing saves whatever was typed, blanks included, with the same set-then-add
        // fallback used by the buttons.
        builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A loaded entry keeps its form id and takes the edits.
                String formid = "";
                if (SelfEvaluation8Activity.instance.evaluationList.size() > 0) {
                    formid = SelfEvaluation8Activity.instance.evaluationList.get(4).getSelfassessformid();
                    SelfEvaluation8Activity.instance.evaluationList.get(4).setSelfassesscontent(evaluationContent.getText().toString());
                    SelfEvaluation8Activity.instance.evaluationList.get(4).setSelfassessscore(evaluationScore.getText().toString());
                }
                CommitEvaluation commitEvaluation = new CommitEvaluation(formid, "4",
                        evaluationContent.getText().toString(), evaluationScore.getText().toString(), year);
                try {
                    SelfEvaluationActivity.instance.commitEvaluationList.set(4, commitEvaluation);
                } catch (Exception e) {
                    e.printStackTrace();
                    SelfEvaluationActivity.instance.commitEvaluationList.add(4, commitEvaluation);
                }
                // The outer activity is named explicitly because this code runs inside the dialog
                // listener.
                UIControler.intentActivity(SelfEvaluationActivity5.this, SelfEvaluationActivity6.class, false);
            }
        });
        builder.create().show();
    }
}
