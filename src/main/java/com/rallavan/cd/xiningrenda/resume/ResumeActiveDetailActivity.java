/*
 * Shows the details of one activity and, depending on the state passed in, lets the user send one
 * of two status changes or open a leave request. onCreate reads id, state and leaveState from the
 * intent, chooses which controls are visible, and starts ResumeDetailMode, whose reply fills the
 * text fields in resumeDetailSuccess. Button presses go through UpdateStatusMode, and the shared
 * type field records which button was pressed so that updateStatusSuccess can return a matching
 * result code. A successful leave request sets isLeave, which makes both the back button and the
 * back key finish with RESULT_OK.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.mode.ResumeDetailMode;
import com.rallavan.cd.xiningrenda.resume.mode.UpdateStatusMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeActiveDetailActivity extends BaseActivity implements ResumeDetailMode.ResumeDeailBack
        ,UpdateStatusMode.UpdateStatusBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_leave)
    TextView tvLeave;
    @InjectView(R.id.tv_resume_type)
    TextView tvResumeType;
    @InjectView(R.id.tv_resume_name)
    TextView tvResumeName;
    @InjectView(R.id.tv_resume_beginTime)
    TextView tvResumeBeginTime;
    @InjectView(R.id.tv_resume_endTime)
    TextView tvResumeEndTime;
    @InjectView(R.id.tv_resume_address)
    TextView tvResumeAddress;
    @InjectView(R.id.tv_resume_content)
    TextView tvResumeContent;
    @InjectView(R.id.btn_up)
    Button btnUp;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.li_btn_signUp)
    LinearLayout liBtnSignUp;
    /**
     * The activity id from the intent. It is sent with the detail lookup, the status updates and
     * the leave request.
     */
    private String id;


    private String state;
    private String leaveState;
    private String activemeettype;
    private ResumeDetailMode resumeDetailMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        setContentView(R.layout.activity_resume_active_detail);
        ButterKnife.inject(this);

        id = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");
        leaveState = getIntent().getStringExtra("leaveState");
        activemeettype = getIntent().getStringExtra("activemeettype");
        // Only state "1" shows the sign-up row, and only state "4" with a leaveState other than
        // "2" shows the leave text; every other state hides both. A null state, or a null
        // leaveState when state is "4", throws inside equals, and the catch block also hides both.
        try {
            if(state.equals("1")){
                liBtnSignUp.setVisibility(View.VISIBLE);
                tvLeave.setVisibility(View.GONE);
            }else if(state.equals("2")){
                liBtnSignUp.setVisibility(View.GONE);
                tvLeave.setVisibility(View.GONE);
            }else if(state.equals("3")){
                liBtnSignUp.setVisibility(View.GONE);
                tvLeave.setVisibility(View.GONE);
            } else if(state.equals("4")){
                liBtnSignUp.setVisibility(View.GONE);
                if(leaveState.equals("2")){
                    tvLeave.setVisibility(View.GONE);
                }else{
                    tvLeave.setVisibility(View.VISIBLE);
                }
            }else if(state.equals("5")){
                liBtnSignUp.setVisibility(View.GONE);
                tvLeave.setVisibility(View.GONE);
            }else{
                liBtnSignUp.setVisibility(View.GONE);
                tvLeave.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            liBtnSignUp.setVisibility(View.GONE);
            tvLeave.setVisibility(View.GONE);
        }

        // The reply comes back through resumeDetailSuccess, because this instance is registered as
        // the callback before loadData runs.
        resumeDetailMode = new ResumeDetailMode(ResumeActiveDetailActivity.this,id);
        resumeDetailMode.setResumeDeailBack(this);
        resumeDetailMode.loadData();
    }

    /**
     * Becomes true only after AskForLeaveActivity returns RESULT_OK for request 7. It decides
     * whether leaving this screen reports RESULT_OK to the caller.
     */
    private boolean isLeave = false;
    @OnClick({R.id.img_back, R.id.tv_leave,R.id.btn_up, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if(isLeave){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    // With no completed leave request, the activity finishes without setting a
                    // result, so the caller gets RESULT_CANCELED.
                    finish();
                }
                break;
            case R.id.tv_leave:
                Intent askIntent = new Intent(ResumeActiveDetailActivity.this,AskForLeaveActivity.class);
                askIntent.putExtra("id",id);
                // Request code 7 must match the case in onActivityResult, or isLeave is never set.
                startActivityForResult(askIntent,7);
                break;
            case R.id.btn_up:
                // type is set before the request so updateStatusSuccess knows which button started
                // it: 1 sends status "5" and 2 sends status "2". Each press builds a new
                // UpdateStatusMode and replaces the previous one.
                type = 1;
                updateStatusMode = new UpdateStatusMode(ResumeActiveDetailActivity.this
                        ,id,"5");
                updateStatusMode.setUpdateStatusBack(this);
                updateStatusMode.loadData();
                break;
            case R.id.btn_next:
                type = 2;
                updateStatusMode = new UpdateStatusMode(ResumeActiveDetailActivity.this
                        ,id,"2");
                updateStatusMode.setUpdateStatusBack(this);
                updateStatusMode.loadData();
                break;
        }
    }

    @Override
    public void resumeDetailSuccess(String s) {
        //解析数据
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject body = jsonObject.getJSONObject("body");
            // Only the first element of data is read. An empty array, a missing key or a reply
            // that is not JSON throws JSONException, and any field not yet set keeps what the
            // layout showed.
            JSONObject js = body.getJSONArray("data").getJSONObject(0);
            // Each field shows its value, or "-- --" when StringUtils.isEmpty reports the value
            // empty.
            if(!StringUtils.isEmpty(js.getString("type"))){
                tvResumeType.setText(js.getString("type"));
            }else{
                tvResumeType.setText("-- --");
            }
            if(!StringUtils.isEmpty(js.getString("title"))){
                tvResumeName.setText(js.getString("title"));
            }else{
                tvResumeName.setText("-- --");
            }
            if(!StringUtils.isEmpty(js.getString("starttime"))){
                tvResumeBeginTime.setText(js.getString("starttime"));
            }else{
                tvResumeBeginTime.setText("-- --");
            }
            if(!StringUtils.isEmpty(js.getString("endtime"))){
                tvResumeEndTime.setText(js.getString("endtime"));
            }else{
                tvResumeEndTime.setText("-- --");
            }
            if(!StringUtils.isEmpty(js.getString("address"))){
                tvResumeAddress.setText(js.getString("address"));
            }else{
                tvResumeAddress.setText("-- --");
            }
            if(!StringUtils.isEmpty(js.getString("context"))){
                tvResumeContent.setText(js.getString("context"));
            }else{
                tvResumeContent.setText("-- --");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the leave screen counts, so a cancelled leave request leaves isLeave
        // unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 7:
                    isLeave = true;
                    LogUtil.i("info","-----------onActivityResult----"+isLeave);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves the same way as img_back. Returning here means super.onKeyDown is
        // skipped for this key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isLeave){
                setResult(RESULT_OK);
                finish();
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private UpdateStatusMode updateStatusMode;
    /**
     * 0 until a button is pressed; after that, 1 means btn_up and 2 means btn_next.
     */
    private int type = 0;
    @Override
    public void updateStatusSuccess(String s) {
        try {
            JSONObject jo = new JSONObject(s);
            // A code of "1" finishes with -11 after btn_up or -12 otherwise. For example, a
            // successful status "5" update from btn_up returns -11. Any other code keeps the
            // screen open. The reply's message is shown as a toast in both cases, after finish has
            // been called when the update succeeded.
            if(jo.getString("code").equals("1")){
                if(type == 1){
                    setResult(-11);
                    finish();
                }else{
                    setResult(-12);
                    finish();
                }
            }
            ToastUtils.show(jo.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
