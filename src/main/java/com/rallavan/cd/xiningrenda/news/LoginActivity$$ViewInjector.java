/*
 * Binds the login screen's input fields, login button, remember-password checkbox and
 * forgot-password text to the matching LoginActivity fields by resource id. It sends clicks on the
 * last three to the activity's one onViewClicked handler. inject can only find views after the
 * activity has set its layout, and reset sets the same five fields back to null.
 */
package com.rallavan.cd.xiningrenda.news;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallavan.cd.xiningrenda.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the given description when the id is not in the
    // source, so a missing view stops injection right away instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.edt_inputNum, "field 'edtInputNum'");
    target.edtInputNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_inputPas, "field 'edtInputPas'");
    target.edtInputPas = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = (Button) view;
    // The three click listeners all call the same target method, which then tells the views apart
    // by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checxbox_remember_pas, "field 'checxboxRememberPas' and method 'onViewClicked'");
    target.checxboxRememberPas = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_psd, "field 'forgetPsd' and method 'onViewClicked'");
    target.forgetPsd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(LoginActivity target) {
    target.edtInputNum = null;
    target.edtInputPas = null;
    target.loginBtnLogin = null;
    target.checxboxRememberPas = null;
    target.forgetPsd = null;
  }
}
