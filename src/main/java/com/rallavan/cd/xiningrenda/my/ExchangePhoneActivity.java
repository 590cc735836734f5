/*
 * Changes the user's phone number in two steps. The send-code button posts the typed number
 * through SendPhoneCodeMode and toasts the server's message. The save button remembers the number
 * in newPhone and posts it with the typed code through SaveNewPhoneMode. When that reply's code is
 * "1", the new number is stored under tokenU in the user_login_file preferences and the screen
 * closes.
 */
package com.rallavan.cd.xiningrenda.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.my.pas.mode.SaveNewPhoneMode;
import com.rallavan.cd.xiningrenda.my.pas.mode.SendPhoneCodeMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号码: an SMS code is sent to the new number, and the number with its code replaces the
 * user's number, which is also the account (tokenU).
 */
public class ExchangePhoneActivity extends BaseActivity implements SendPhoneCodeMode.SendCodeBack, SaveNewPhoneMode.ModifyPasWrodBack {

    private EditText edtPhone;
    private EditText edtCode;
    private SendPhoneCodeMode sendPhoneCodeMode;
    private SaveNewPhoneMode saveNewPhoneMode;
    /**
     * The number sent with the save request. It is kept so that the callback stores exactly what
     * was sent, even if the field is edited while the request runs.
     */
    private String newPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_exchange_phone);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtCode = (EditText) findViewById(R.id.edt_code);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        Button btnSendCode = (Button) findViewById(R.id.btn_send_code);
        Button btnSave = (Button) findViewById(R.id.btn_save);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new mode object with the number as typed at that moment. An
                // empty field is sent as is, with no check here.
                sendPhoneCodeMode = new SendPhoneCodeMode(ExchangePhoneActivity.this, edtPhone.getText().toString());
                sendPhoneCodeMode.setSendCodeBack(ExchangePhoneActivity.this);
                sendPhoneCodeMode.loadData();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured before the request so that modifyPasSuccess saves this value, not the
                // field's later text.
                newPhone = edtPhone.getText().toString();
                saveNewPhoneMode = new SaveNewPhoneMode(ExchangePhoneActivity.this, newPhone, edtCode.getText().toString());
                saveNewPhoneMode.setModifyPasWrodBack(ExchangePhoneActivity.this);
                saveNewPhoneMode.loadData();
            }
        });
    }

    @Override
    public void getSendCodeSuccess(String response) {
        LogUtil.i("info", "--------------获取验证码---" + response);
        try {
            // The server's message is toasted whatever its code. A reply without a message key
            // throws, and the exception is only printed.
            ToastUtils.show(new JSONObject(response).getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modifyPasSuccess(String response) {
        LogUtil.i("info", "--------------修改手机号码---" + response);
        try {
            JSONObject object = new JSONObject(response);
            // Toasted before the code check, so a failure shows the server's reason too.
            ToastUtils.show(object.getString("message"));
            // getString turns a numeric 1 into "1", so a code sent as a number or as text both
            // count as success.
            if (object.getString("code").equals("1")) {
                // the new number is the account from now on
                Map<String, String> map = new HashMap<>();
                map.put("tokenU", newPhone);
                // Only the tokenU entry is passed in the map. The application context is used for
                // the write because this activity finishes right after.
                SharedPfUtils.saveDatasInSP(getApplicationContext(), "user_login_file", Context.MODE_PRIVATE, map);
                // The screen closes only after a successful change; on failure the user stays to
                // retry.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
