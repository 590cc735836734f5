/*
 * First of a chain of pages for entering one year's self-evaluation, with each page owning one
 * slot. It takes the year and the loaded entries from SelfEvaluation8Activity.instance and fills
 * its fields from the first entry. It keeps commitEvaluationList, where slot i holds the entry for
 * page i, and the next page writes its own slot through this activity's static instance. A status
 * code of "2" on an entry locks its page, which then only moves on. Going forward stores the
 * page's text in slot 0 and in the shared loaded entry, then opens SelfEvaluationActivity2.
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

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.bean.CommitEvaluation;
import com.rallavan.cd.xiningrenda.resume.bean.Evaluation;
import com.rallavan.cd.xiningrenda.utils.AlertDialogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;

import java.util.ArrayList;
import java.util.List;

/**
 * 自我测评
 */
public class SelfEvaluationActivity extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.btn_ask_leave)
    Button btnAskLeave;
    @InjectView(R.id.tv_currentYear)
    TextView tvCurrentYear;
    @InjectView(R.id.evaluation_content)
    EditText evaluationContent;
    @InjectView(R.id.evaluationScore)
    EditText evaluationScore;
    @InjectView(R.id.tv_unit_score)
    TextView tvUnitScore;
    private String year;//当前年份
    /**
     * Indexed by page: slot 0 is written here and slot 1 by the second page. Each entry holds the
     * form id, the page index as a string, the content, the score and the year.
     */
    public List<CommitEvaluation> commitEvaluationList;
    public static SelfEvaluationActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_self_evaluation);
        ButterKnife.inject(this);
        instance=this;
        commitEvaluationList=new ArrayList<>();
        // Requires SelfEvaluation8Activity to have been created first, since its static instance
        // supplies the year and the loaded entries.
        year=SelfEvaluation8Activity.instance.year;
        tvCurrentYear.setText("当前年份: "+year);
        // With no loaded entries the fields stay blank and commitEvaluationList starts empty, so
        // the first save has to append rather than replace.
        if(SelfEvaluation8Activity.instance.evaluationList.size()>0){
            if(SelfEvaluation8Activity.instance.evaluationList.get(0).getStatuscode().equals("2")){//状态码是2不能修改
                // The content box is made unfocusable and the score box is disabled, so neither
                // takes typing.
                evaluationContent.setFocusable(false);
                evaluationScore.setEnabled(false);
            }else {
                evaluationContent.setFocusable(true);
                evaluationScore.setEnabled(true);
            }
            evaluationContent.setText(SelfEvaluation8Activity.instance.evaluationList.get(0).getSelfassesscontent());
            evaluationScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(0).getSelfassessscore());
            // The unit score is only displayed; no path on this page writes it back.
            tvUnitScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(0).getUnitcheckscore());
            // Each loaded entry starts in its slot, so a locked page, which saves nothing, leaves
            // no gap where a later page sets or adds its own.
            for(int i=0;i<SelfEvaluation8Activity.instance.evaluationList.size();i++){
                Evaluation evaluation=SelfEvaluation8Activity.instance.evaluationList.get(i);
                // The second argument is the slot index as text, for example "0" for the first
                // entry, matching what each page passes when it saves.
                commitEvaluationList.add(new CommitEvaluation(evaluation.getSelfassessformid(),String.valueOf(i),
                        evaluation.getSelfassesscontent(),evaluation.getSelfassessscore(),year));
            }
        }
    }

    @OnClick({R.id.img_back, R.id.btn_ask_leave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_ask_leave:
                if(SelfEvaluation8Activity.instance.evaluationList.size()>0){
                    if(SelfEvaluation8Activity.instance.evaluationList.get(0).getStatuscode().equals("2")){//状态码是2不能修改
                        // A locked entry is neither checked nor saved; its slot already holds the
                        // loaded values from onCreate.
                        UIControler.intentActivity(this,SelfEvaluationActivity2.class,false);
                    }else {
                        if(getValue()){//判断必填信息是否完整
                            // Keeps the loaded entry's form id with page index "0", so the stored
                            // entry carries the loaded form id.
                            CommitEvaluation commitEvaluation=new CommitEvaluation(SelfEvaluation8Activity.instance.evaluationList.get(0).getSelfassessformid(),
                                    "0",evaluationContent.getText().toString(),evaluationScore.getText().toString(),year);
                            // The edits also go into the shared loaded entry, which is what this
                            // page reads back from when it is opened again.
                            SelfEvaluation8Activity.instance.evaluationList.get(0).setSelfassesscontent(evaluationContent.getText().toString());
                            SelfEvaluation8Activity.instance.evaluationList.get(0).setSelfassessscore(evaluationScore.getText().toString());
                            // set throws IndexOutOfBoundsException when the list is empty, and the
                            // catch then inserts at 0. For example, at size 0 set throws and add
                            // makes the size 1; at size 2 set replaces slot 0 and the size stays
                            // 2.
                            try {
                                commitEvaluationList.set(0,commitEvaluation);
                            }catch (Exception e){
                                e.printStackTrace();
                                commitEvaluationList.add(0,commitEvaluation);
                            }
                            UIControler.intentActivity(this,SelfEvaluationActivity2.class,false);
                        }else {
                            showTipMessage();
                        }
                    }
                }else {
                    if(getValue()){
                        // No loaded entry exists, so the form id is empty.
                        CommitEvaluation commitEvaluation=new CommitEvaluation("","0",evaluationContent.getText().toString(),evaluationScore.getText().toString(),year);
                        try {
                            commitEvaluationList.set(0,commitEvaluation);
                        }catch (Exception e){
                            e.printStackTrace();
                            commitEvaluationList.add(0,commitEvaluation);
                        }
                        UIControler.intentActivity(this,SelfEvaluationActivity2.class,false);
                    }else {
                        showTipMessage();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when both the content and the score text are non-empty by
     * StringUtils.isEmpty; the unit score is not checked.
     */
    public boolean getValue(){
        if(StringUtils.isEmpty(evaluationContent.getText().toString())||StringUtils.isEmpty(evaluationScore.getText().toString())){
            return false;
        }
        return true;
    }

    /**
     * Warns about missing fields, but "下一步" still stores the current text, even if empty, in slot
     * 0 and moves on. "取消" only closes the dialog.
     */
    public void showTipMessage(){
        AlertDialogUtil.Builder builder=new AlertDialogUtil.Builder(this);
        builder.setMessage("必填信息不完整,无法提交测评");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A loaded entry keeps its form id and takes the edits.
                String formid="";
                if(SelfEvaluation8Activity.instance.evaluationList.size()>0){
                    formid=SelfEvaluation8Activity.instance.evaluationList.get(0).getSelfassessformid();
                    SelfEvaluation8Activity.instance.evaluationList.get(0).setSelfassesscontent(evaluationContent.getText().toString());
                    SelfEvaluation8Activity.instance.evaluationList.get(0).setSelfassessscore(evaluationScore.getText().toString());
                }
                // formid stays "" when nothing was loaded, the same as on the direct save path.
                CommitEvaluation commitEvaluation=new CommitEvaluation(formid,"0",evaluationContent.getText().toString(),evaluationScore.getText().toString(),year);
                try {
                    commitEvaluationList.set(0,commitEvaluation);
                }catch (Exception e){
                    e.printStackTrace();
                    commitEvaluationList.add(0,commitEvaluation);
                }
                // The outer activity is named explicitly because this runs inside the anonymous
                // listener.
                UIControler.intentActivity(SelfEvaluationActivity.this,SelfEvaluationActivity2.class,false);
            }
        });
        builder.create().show();
    }
}
