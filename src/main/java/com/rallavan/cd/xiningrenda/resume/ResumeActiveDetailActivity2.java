/*
 * Shows one item's detail and lets the user ask for leave or send a status change for it. onCreate
 * reads the id, state and leaveState extras and uses them to enable the leave text or show the
 * sign-up row. It then starts a ResumeDetailMode2 load whose JSON reply fills the text views in
 * resumeDetailSuccess2. In onViewClicked, tv_leave opens AskForLeaveActivity with request code 7,
 * while btn_up and btn_next store their choice in type before starting UpdateStatusMode.
 * updateStatusSuccess reads type to pick the result code, and isLeave, set in onActivityResult,
 * decides the result on back.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.rallavan.cd.xiningrenda.resume.mode.ResumeDetailMode2;
import com.rallavan.cd.xiningrenda.resume.mode.UpdateStatusMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callbacks so the load and the status update report back to this instance.
 */
public class ResumeActiveDetailActivity2 extends BaseActivity implements ResumeDetailMode2.ResumeDeailBack2
        ,UpdateStatusMode.UpdateStatusBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_leave)
    TextView tvLeave;
    @InjectView(R.id.tv_meet_jie)
    TextView tvMeetJie;
    @InjectView(R.id.tv_meet_name)
    TextView tvMeetName;
    @InjectView(R.id.tv_mtte_time)
    TextView tvMtteTime;
    @InjectView(R.id.tv_meet_address)
    TextView tvMeetAddress;
    @InjectView(R.id.tv_isPass)
    TextView tvIsPass;
    @InjectView(R.id.tv_meet_file)
    TextView tvMeetFile;
    @InjectView(R.id.tv_meet_person)
    TextView tvMeetPerson;
    @InjectView(R.id.btn_up)
    Button btnUp;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.li_btn_signUp)
    LinearLayout liBtnSignUp;
    /**
     * The id extra, sent to both modes and passed on to AskForLeaveActivity. It is null if the
     * extra is absent.
     */
    private String id;
    private ResumeDetailMode2 resumeDetailMode2;
    private String state;
    private String leaveState;
    /**
     * Set to true only in onActivityResult and never cleared.
     */
    private boolean isLeave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_resume_active_detail2);
        // Must follow setContentView, because the views are looked up in that layout and
        // findRequiredView throws if they are missing.
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");
        leaveState = getIntent().getStringExtra("leaveState");
            // Missing extras fall into the catch and leave the leave button disabled
            try{
                // For example, state "2" with leaveState "1" gives white, clickable leave text and
                // hides the sign-up row. State "1" shows the row but greys the leave text. If
                // state is "4" and leaveState is null, the catch greys the leave text and the row
                // keeps its layout visibility.
                if (state.equals("4") || state.equals("2")) {
                    if (leaveState.equals("1")) {
                        tvLeave.setTextColor(Color.rgb(255, 255, 255));
                        tvLeave.setClickable(true);
                    } else {
                        tvLeave.setTextColor(Color.rgb(153, 153, 153));
                        // These setClickable calls must come after ButterKnife.inject, because
                        // setOnClickListener there makes the view clickable again.
                        tvLeave.setClickable(false);
                    }
                    liBtnSignUp.setVisibility(View.GONE);
                } else if (state.equals("1")) {
                    liBtnSignUp.setVisibility(View.VISIBLE);
                    tvLeave.setTextColor(Color.rgb(153, 153, 153));
                    tvLeave.setClickable(false);
                } else {
                    liBtnSignUp.setVisibility(View.GONE);
                    tvLeave.setTextColor(Color.rgb(153, 153, 153));
                    tvLeave.setClickable(false);
                }
            }catch (Exception e){
                e.printStackTrace();
                tvLeave.setTextColor(Color.rgb(153, 153, 153));
                tvLeave.setClickable(false);
            }
        resumeDetailMode2 = new ResumeDetailMode2(this, id);
        // The callback is registered before loadData so the reply has a receiver.
        resumeDetailMode2.setResumeDeailBack2(this);
        resumeDetailMode2.loadData();
    }

    @OnClick({R.id.img_back, R.id.tv_leave, R.id.btn_up, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The caller gets RESULT_OK only when isLeave is true; otherwise finish leaves the
                // default result.
                if (isLeave) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.tv_leave:
                Intent askIntent = new Intent(ResumeActiveDetailActivity2.this, AskForLeaveActivity.class);
                askIntent.putExtra("id", id);
                // 7 is the request code that onActivityResult checks for.
                startActivityForResult(askIntent, 7);
                break;
            case R.id.btn_up:
            case R.id.btn_next:
                // As on a duty's detail: btn_up sends status "5" and btn_next sends status "2".
                type = view.getId() == R.id.btn_up ? 1 : 2;
                UpdateStatusMode updateStatusMode = new UpdateStatusMode(ResumeActiveDetailActivity2.this, id, type == 1 ? "5" : "2");
                updateStatusMode.setUpdateStatusBack(this);
                updateStatusMode.loadData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled leave request, or any other request code, leaves isLeave and the result
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 7) {
            isLeave = true;
            // Set now, so the back key reports the leave too.
            setResult(RESULT_OK);
        }
    }

    /** 1 after btn_up, 2 after btn_next. */
    private int type = 0;

    /**
     * Code "1" finishes with -11 after btn_up and -12 after btn_next; the message is toasted
     * either way.
     */
    @Override
    public void updateStatusSuccess(String s) {
        try {
            JSONObject jo = new JSONObject(s);
            if (jo.getString("code").equals("1")) {
                setResult(type == 1 ? -11 : -12);
                finish();
            }
            // finish only schedules the close, so the toast still shows. If "message" is missing,
            // the catch logs it, but a result already set stands.
            ToastUtils.show(jo.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeDetailSuccess2(String data) {
        try {
            // Expects {body:{data:[{...}]}} and reads only the first element. An empty array or a
            // missing key throws JSONException, which is logged. Views filled before the failing
            // key keep their new text and the rest keep their old text.
            JSONObject res = new JSONObject(data);
            JSONObject body = res.getJSONObject("body");
            JSONObject child = body.getJSONArray("data").getJSONObject(0);
            tvMeetJie.setText(child.getString("sess"));
            tvMeetName.setText(child.getString("title"));
            tvMtteTime.setText(child.getString("meetingtime"));
            tvMeetAddress.setText(child.getString("meetingaddress"));
            // The isjoin value is shown as the raw string the server sends.
            tvIsPass.setText(child.getString("isjoin"));
            tvMeetFile.setText(child.getString("meetingfile"));
            tvMeetAddress.setText(child.getString("meetingaddress"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
