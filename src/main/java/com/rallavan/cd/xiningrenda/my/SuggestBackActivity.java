/*
 * Shows the suggestion feedback layout with a translucent status bar and binds its back arrow and
 * commit button to one click handler. The back arrow closes the screen.
 */
package com.rallavan.cd.xiningrenda.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;

public class SuggestBackActivity extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_suggest_back);
        // Injection must come after setContentView, since the views are looked up in that layout.
        ButterKnife.inject(this);
    }

    /**
     * Both ids share this handler, and it tells them apart by the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                break;
        }
    }
}
