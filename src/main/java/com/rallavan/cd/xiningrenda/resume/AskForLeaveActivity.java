/*
 * Lets the user submit a leave request for the record whose id arrives in the starting Intent.
 * onCreate binds the views and reads that id. The submit button runs getValue, and only when both
 * days and reason are filled does it build an AskForLeaveMode from the id and text, register this
 * activity as the callback, and call loadData. askLeaveSuccess parses the JSON reply and, on code
 * "1", reports RESULT_OK to the caller and closes.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.mode.AskForLeaveMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AskForLeaveActivity extends BaseActivity implements AskForLeaveMode.AskForLeaveBack{

    @InjectView(R.id.img_back)
    ImageView imgBack;

    @InjectView(R.id.btn_ask_leave)
    Button btnAskLeave;
    @InjectView(R.id.edt_days)
    EditText edtDays;
    @InjectView(R.id.edt_reson)
    EditText edtReson;

    private String id;
    private AskForLeaveMode askForLeaveMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_ask_for_leave);
        ButterKnife.inject(this);
        // If the caller put no "id" extra this is null; it is passed on unchanged to
        // AskForLeaveMode.
        id= getIntent().getStringExtra("id");
    }

    @OnClick({R.id.img_back, R.id.btn_ask_leave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_ask_leave:
                if(getValue()){
                    askForLeaveMode = new AskForLeaveMode(AskForLeaveActivity.this,id,edtDays.getText().toString(),edtReson.getText().toString());
                    // The callback is set before loadData so the reply reaches askLeaveSuccess.
                    askForLeaveMode.setAskForLeaveBack(AskForLeaveActivity.this);
                    askForLeaveMode.loadData();
                }
                break;
        }
    }

    /**
     * Checks days and then reason; the first empty one gets an error and focus, and the result
     * stays false. Days is only tested for emptiness, not parsed as a number.
     */
    public boolean getValue() {
        boolean ischeackSuccess = false;
        edtDays.setError(null);
        edtDays.clearFocus();
        if (StringUtils.isEmpty(edtDays.getText().toString())) {
            edtDays.setError("请填写请假天数");
            edtDays.requestFocus();
        } else {
            edtReson.setError(null);
            edtReson.clearFocus();
            if (StringUtils.isEmpty(edtReson.getText().toString())) {
                edtReson.setError("请填写您的请假原因");
                edtReson.requestFocus();
            }else {
                ischeackSuccess = true;
            }
        }
         return ischeackSuccess;
    }


    @Override
    public void askLeaveSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if(object.getString("code").equals("1")){
                // Setting RESULT_OK before finish lets the starting activity see that the request
                // was accepted. The message toast appears on success and failure alike, and a bad
                // reply only prints the exception.
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(object.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
