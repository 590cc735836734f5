/*
 * Second page of the self-evaluation chain, owning slot 1. It reads the year and the loaded
 * entries from SelfEvaluation8Activity.instance. When nothing was loaded, it restores its text
 * from slot 1 of SelfEvaluationActivity.instance.commitEvaluationList. Going back with btn_up
 * saves the page and finishes it; going on with btn_next saves into slot 1 and opens
 * SelfEvaluationActivity3. Both earlier activities must have been created, since their static
 * instances are read here.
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
import com.rallavan.cd.xiningrenda.utils.AlertDialogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;

/**
 * 自我测评2
 */
public class SelfEvaluationActivity2 extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_currentYear)
    TextView tvCurrentYear;
    @InjectView(R.id.evaluation_content)
    EditText evaluationContent;
    @InjectView(R.id.evaluationScore)
    EditText evaluationScore;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.tv_unit_score)
    TextView tvUnitScore;
    @InjectView(R.id.btn_up)
    Button btnUp;
    private String year;//当前年份
    public static SelfEvaluationActivity2 instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_self_evaluation2);
        ButterKnife.inject(this);
        instance=this;
        // Takes the year from the list screen rather than from its own intent, so that screen must
        // still exist.
        year=SelfEvaluation8Activity.instance.year;
        tvCurrentYear.setText("当前年份: "+year);
        // When entries were loaded, this page uses the second one, so the loaded list must hold at
        // least two entries or get(1) throws.
        if(SelfEvaluation8Activity.instance.evaluationList.size()>0){
            // The lock is checked on entry 1, independently of the first page's entry.
            if(SelfEvaluation8Activity.instance.evaluationList.get(1).getStatuscode().equals("2")){//状态码是2不能修改
                evaluationContent.setFocusable(false);
                evaluationScore.setEnabled(false);
            }else {
                evaluationContent.setFocusable(true);
                evaluationScore.setEnabled(true);
            }
            // The shared entry already carries any edits this page saved earlier, so they reappear
            // here.
            evaluationContent.setText(SelfEvaluation8Activity.instance.evaluationList.get(1).getSelfassesscontent());
            evaluationScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(1).getSelfassessscore());
            tvUnitScore.setText(SelfEvaluation8Activity.instance.evaluationList.get(1).getUnitcheckscore());
        }else {
            // Without loaded entries, slot 1 exists only if this page saved earlier, for example
            // after btn_up. On a first visit the list holds only slot 0, so get(1) throws, the
            // exception is printed and the fields stay blank.
            try {
                evaluationContent.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(1).getSelfassesscontent());
                evaluationScore.setText(SelfEvaluationActivity.instance.commitEvaluationList.get(1).getSelfassessscore());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.img_back, R.id.btn_up, R.id.btn_next})
    public void onViewClicked(View view) {
        // btn_up and btn_next share this handler; the view id picks the branch.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_up:
                // For loaded entries, going back saves only into the shared entry and only when it
                // is not locked; commitEvaluationList is not touched on this path.
                if(SelfEvaluation8Activity.instance.evaluationList.size()>0){
                    if(!SelfEvaluation8Activity.instance.evaluationList.get(1).getStatuscode().equals("2")){//状态码是2不能修改
                        //保存本页的内容
                        SelfEvaluation8Activity.instance.evaluationList.get(1).setSelfassesscontent(evaluationContent.getText().toString());
                        SelfEvaluation8Activity.instance.evaluationList.get(1).setSelfassessscore(evaluationScore.getText().toString());
                    }
                }else {
                    //保存本页的内容
                    CommitEvaluation commitEvaluation=new CommitEvaluation("","1",evaluationContent.getText().toString(),evaluationScore.getText().toString(),year);
                    // add(1) in the catch needs slot 0 to exist. Every path from the first page
                    // fills slot 0 before opening this one, so a list of size 1 grows to 2 here.
                    try {
                        SelfEvaluationActivity.instance.commitEvaluationList.set(1,commitEvaluation);
                    }catch (Exception e){
                        e.printStackTrace();
                        SelfEvaluationActivity.instance.commitEvaluationList.add(1,commitEvaluation);
                    }
                }
                // Returns to the page below without any field check.
                finish();//返回上一界面
                break;
            case R.id.btn_next:
                if(SelfEvaluation8Activity.instance.evaluationList.size()>0){
                    // A locked entry moves on without being checked or saved here.
                    if(SelfEvaluation8Activity.instance.evaluationList.get(1).getStatuscode().equals("2")){//状态码是2不能修改
                        //跳转下一个
                        UIControler.intentActivity(this,SelfEvaluationActivity3.class,false);
                    }else {
                        if(getValue()){//判断必填信息是否完整
                            // Carries the loaded entry's form id and page index "1".
                            CommitEvaluation commitEvaluation=new CommitEvaluation(SelfEvaluation8Activity.instance.evaluationList.get(1).getSelfassessformid(),
                                    "1",evaluationContent.getText().toString(),evaluationScore.getText().toString(),year);
                            // The edits also go into the shared entry, so reopening this page
                            // shows them.
                            SelfEvaluation8Activity.instance.evaluationList.get(1).setSelfassesscontent(evaluationContent.getText().toString());
                            SelfEvaluation8Activity.instance.evaluationList.get(1).setSelfassessscore(evaluationScore.getText().toString());
                            // If the first page's list is shorter than two, set throws and the
                            // entry is inserted at 1. With loaded entries, the first page already
                            // filled every slot, so set replaces.
                            try {
                                SelfEvaluationActivity.instance.commitEvaluationList.set(1,commitEvaluation);
                            }catch (Exception e){
                                e.printStackTrace();
                                SelfEvaluationActivity.instance.commitEvaluationList.add(1,commitEvaluation);
                            }
                            UIControler.intentActivity(this,SelfEvaluationActivity3.class,false);
                        }else {
                            showTipMessage();
                        }
                    }
                }else {
                    if(getValue()){
                        // No loaded entry exists, so the form id is empty.
                        CommitEvaluation commitEvaluation=new CommitEvaluation("","1",evaluationContent.getText().toString(),evaluationScore.getText().toString(),year);
                        try {
                            SelfEvaluationActivity.instance.commitEvaluationList.set(1,commitEvaluation);
                        }catch (Exception e){
                            e.printStackTrace();
                            SelfEvaluationActivity.instance.commitEvaluationList.add(1,commitEvaluation);
                        }
                        UIControler.intentActivity(this,SelfEvaluationActivity3.class,false);
                    }else {
                        showTipMessage();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when both the content and the score text are non-empty.
     */
    public boolean getValue(){
        if(StringUtils.isEmpty(evaluationContent.getText().toString())||StringUtils.isEmpty(evaluationScore.getText().toString())){
            return false;
        }
        return true;
    }

    /**
     * The positive button stores even incomplete text in slot 1 and continues to the third page.
     * Cancelling stays on this page.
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
                    formid=SelfEvaluation8Activity.instance.evaluationList.get(1).getSelfassessformid();
                    SelfEvaluation8Activity.instance.evaluationList.get(1).setSelfassesscontent(evaluationContent.getText().toString());
                    SelfEvaluation8Activity.instance.evaluationList.get(1).setSelfassessscore(evaluationScore.getText().toString());
                }
                // Page index "1" ties the entry to slot 1, as on the direct save path.
                CommitEvaluation commitEvaluation=new CommitEvaluation(formid,"1",evaluationContent.getText().toString(),evaluationScore.getText().toString(),year);
                try {
                    SelfEvaluationActivity.instance.commitEvaluationList.set(1,commitEvaluation);
                }catch (Exception e){
                    e.printStackTrace();
                    SelfEvaluationActivity.instance.commitEvaluationList.add(1,commitEvaluation);
                }
                // The outer activity is named because this code runs inside the anonymous
                // listener.
                UIControler.intentActivity(SelfEvaluationActivity2.this,SelfEvaluationActivity3.class,false);
            }
        });
        builder.create().show();
    }
}
