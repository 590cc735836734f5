/*
 * Resets the password for an account in two steps. The send-code button posts the typed account
 * through SendCodeMode and toasts the server's message. The save button posts the new password,
 * account and code through ModifyPasswordMode. A reply with code "1" closes the screen; any other
 * code leaves it open with the server's message shown.
 */
package com.rallavan.cd.xiningrenda.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.my.pas.mode.ModifyPasswordMode;
import com.rallavan.cd.xiningrenda.my.pas.mode.SendCodeMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码: an SMS code is sent to the account, and the code with the new password changes it.
 * Opened from the My tab and, logged out, from the login screen, so it needs no token.
 */
public class ExchangePsdActivity extends BaseActivity implements SendCodeMode.SendCodeBack, ModifyPasswordMode.ModifyPasWrodBack {

    private EditText edtAccount;
    private EditText edtCode;
    private EditText edtNewPsd;
    private SendCodeMode sendCodeMode;
    private ModifyPasswordMode modifyPasswordMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_exchange_psd);
        edtAccount = (EditText) findViewById(R.id.edt_account);
        edtCode = (EditText) findViewById(R.id.edt_code);
        edtNewPsd = (EditText) findViewById(R.id.edt_new_psd);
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
                // The account is read at the moment of the tap. The two requests each read it
                // separately, so editing it between them sends the code and the change for
                // different accounts.
                sendCodeMode = new SendCodeMode(ExchangePsdActivity.this, edtAccount.getText().toString());
                sendCodeMode.setSendCodeBack(ExchangePsdActivity.this);
                sendCodeMode.loadData();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // None of the fields is checked here; empty input is sent as is and judged by the
                // server. A new mode object is built per tap.
                modifyPasswordMode = new ModifyPasswordMode(ExchangePsdActivity.this, edtNewPsd.getText().toString(),
                        edtAccount.getText().toString(), edtCode.getText().toString());
                modifyPasswordMode.setModifyPasWrodBack(ExchangePsdActivity.this);
                modifyPasswordMode.loadData();
            }
        });
    }

    @Override
    public void getSendCodeSuccess(String response) {
        LogUtil.i("info", "--------------获取验证码---" + response);
        try {
            // Whatever the code, the message is toasted. A reply without a message key throws, and
            // the exception is only printed.
            ToastUtils.show(new JSONObject(response).getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modifyPasSuccess(String response) {
        LogUtil.i("info", "--------------修改密码---" + response);
        try {
            JSONObject object = new JSONObject(response);
            // The message is shown on success and failure alike.
            ToastUtils.show(object.getString("message"));
            // Only code "1" counts as success. getString turns a numeric 1 into "1", so either
            // form passes.
            if (object.getString("code").equals("1")) {
                // Nothing is saved locally here, unlike the phone change. Closing is the only
                // effect of success.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
