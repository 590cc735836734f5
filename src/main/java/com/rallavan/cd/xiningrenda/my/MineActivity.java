/*
 * Shows the signed-in user's profile page: avatar, name, duty line, login score, cache size and an
 * unread-message badge, with links to settings, collections, password change, messages, about,
 * e-book and logout. onCreate binds the views and starts the profile and score requests once; each
 * request object calls back into a success method here, which reads the response JSON under body
 * and fills the views. onResume refetches the message count unless the last click cleared
 * reloadMessageCount, and reloads the avatar when the stored address differs from the one last
 * shown.
 */
package com.rallavan.cd.xiningrenda.my;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.MainActivity;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.httputils.RequestUtil;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.message.MessageActivity;
import com.rallavan.cd.xiningrenda.my.mode.GetLoginScoreMode;
import com.rallavan.cd.xiningrenda.my.mode.PersonSetMode;
import com.rallavan.cd.xiningrenda.news.LoginActivity;
import com.rallavan.cd.xiningrenda.news.mode.MessageCountMode;
import com.rallavan.cd.xiningrenda.utils.AlertDialogUtil;
import com.rallavan.cd.xiningrenda.utils.DataCleanManger;
import com.rallavan.cd.xiningrenda.utils.GlideImgManager;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.BadgeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three callback interfaces let the request objects created in onCreate and onResume hand
 * their raw response strings back to this activity.
 */
public class MineActivity extends BaseActivity implements PersonSetMode.PersonSetBack, MessageCountMode.MessageCountBack, GetLoginScoreMode.GetLoginScoreBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.my_avatter)
    ImageView myAvatter;
    @InjectView(R.id.rl_my_set)
    RelativeLayout rlMySet;
    @InjectView(R.id.collect)
    TextView collect;
    @InjectView(R.id.change_psd)
    TextView changePsd;
    @InjectView(R.id.suggest_back)
    TextView suggestBack;
    @InjectView(R.id.bout_us)
    TextView boutUs;
    @InjectView(R.id.clear_cache)
    TextView clearCache;
    @InjectView(R.id.e_book)
    TextView eBook;
    @InjectView(R.id.personName)
    TextView personName;
    @InjectView(R.id.personAddress)
    TextView personAddress;
    @InjectView(R.id.img_tag)
    ImageView imgTag;
    @InjectView(R.id.tv_cache)
    TextView tvCache;
    @InjectView(R.id.btn_exit)
    Button btnExit;
    @InjectView(R.id.tv_loginScore)
    TextView tvLoginScore;
    private PersonSetMode personSetMode;
    private MessageCountMode messageCountMode;
    /**
     * Starts true so the first onResume fetches the count. Every click branch except back,
     * messages and exit sets it false, so returning from settings, collections, password change,
     * about or e-book, or resuming after clearing the cache, skips the request.
     */
    private boolean reloadMessageCount = true;
    /**
     * Address of the avatar last loaded by personSetSuccess; null until that callback succeeds,
     * which makes the first onResume comparison always differ.
     */
    private String imgUrl;
    private BadgeView badgeView;
    private GetLoginScoreMode getLoginScoreMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_mine);
        // Injection must follow setContentView, because the views are looked up in the inflated
        // layout and every later use of the fields depends on them.
        ButterKnife.inject(this);

        personSetMode = new PersonSetMode(this);
        // The callback is registered before loadData so the response has somewhere to go.
        personSetMode.setPersonSetBack(this);
        personSetMode.loadData();

        // If measuring the cache throws, the exception is only printed and tvCache keeps the text
        // it had from the layout.
        try {
            tvCache.setText(DataCleanManger.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //红点
        badgeView = new BadgeView(this);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        // The badge is attached to imgTag and stays in its initial state until messageCountSuccess
        // sets a count.
        badgeView.setTargetView(imgTag);
        //登录积分
        getLoginScoreMode = new GetLoginScoreMode(this);
        getLoginScoreMode.setGetLoginScoreBack(this);
        getLoginScoreMode.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new MessageCountMode is built on every reload rather than reusing the previous one.
        if (reloadMessageCount) {
            messageCountMode = new MessageCountMode(this);
            messageCountMode.setMessageCountBack(this);
            messageCountMode.loadData();
        }
        // Example: with "a.jpg" stored and imgUrl still null, equals returns false and the image
        // is loaded; after personSetSuccess has shown "a.jpg" and stored it, the next resume skips
        // the load. An empty stored address never triggers a load.
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(this, "user_login_file", Context.MODE_PRIVATE, "photoaddress")) &&
                !SharedPfUtils.getDatas(this, "user_login_file", Context.MODE_PRIVATE, "photoaddress").equals(imgUrl)) {
            String url = SharedPfUtils.getDatas(this, "user_login_file", Context.MODE_PRIVATE, "photoaddress");
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(url),
                    myAvatter, 0);
        }
    }

    @OnClick({R.id.img_back, R.id.rl_my_set, R.id.collect, R.id.change_psd,
            R.id.suggest_back, R.id.bout_us, R.id.clear_cache, R.id.e_book, R.id.btn_exit})
    public void onViewClicked(View view) {
        // The view comes from the listeners installed by the binder; only the ids listed in the
        // annotation reach this switch.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_my_set:
                reloadMessageCount = false;
                UIControler.intentActivity(this, MySetActivity.class, false);
                break;
            case R.id.e_book:
                reloadMessageCount = false;
                UIControler.intentActivity(this, E_BookActivity.class, false);
                break;
            case R.id.collect:
                reloadMessageCount = false;
                UIControler.intentActivity(this, MyCollectActivity.class, false);
                break;
            case R.id.change_psd:
                reloadMessageCount = false;
                UIControler.intentActivity(this, ExchangePsdActivity.class, false);
                break;
            case R.id.suggest_back:
                // This is the only destination that keeps reloadMessageCount true, so the badge
                // count is reloaded on return.
                reloadMessageCount = true;
                UIControler.intentActivity(this, MessageActivity.class, false);
                break;
            case R.id.bout_us:
                reloadMessageCount = false;
                UIControler.intentActivity(this, AboutUsActivity.class, false);
                break;
            case R.id.clear_cache:
                reloadMessageCount = false;
                DataCleanManger.clearAllCache(this);
                // The label is set to a fixed "0K" rather than being measured again after
                // clearing.
                tvCache.setText("0K");
                break;
            case R.id.btn_exit:
                // Logout is not done here directly; it waits for the confirm button of the dialog.
                showTip();
                break;
        }
    }

    /**
     * 弹出框
     */
    public void showTip() {
        // Cancel only dismisses the dialog. Confirm clears the user_login_file preferences that
        // onResume reads the avatar address from, opens the login screen, finishes MainActivity
        // through its static instance and then this activity, and finally dismisses the dialog.
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(this);
        builder.setMessage("确定退出该帐号？");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPfUtils.removeDatas(MineActivity.this, "user_login_file", Context.MODE_PRIVATE);
                UIControler.intentActivity(MineActivity.this, LoginActivity.class, false);
                // With both activities finished, pressing back on the login screen cannot return
                // to the signed-in pages.
                MainActivity.instance.finish();
                finish();

                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void personSetSuccess(String response) {
        // Expects body.data with photoaddress, delname and duty. getString throws JSONException
        // for a missing key; the exception is caught, so every step after the failing key is
        // skipped and those views keep their previous state.
        try {
            JSONObject object = new JSONObject(response);
            JSONObject body = object.getJSONObject("body");
            JSONObject data = body.getJSONObject("data");

            // The avatar is loaded before imgUrl is recorded; imgUrl is then saved below so
            // onResume sees the same value.
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(data.getString("photoaddress")),
                    myAvatter, 0);
            imgUrl = data.getString("photoaddress");
            // Name and duty rows are hidden when the value is empty, so an empty duty removes the
            // line instead of leaving blank space.
            if (!StringUtils.isEmpty(data.getString("delname"))) {
                personName.setVisibility(View.VISIBLE);
                personName.setText(data.getString("delname"));
            } else {
                personName.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.getString("duty"))) {
                personAddress.setVisibility(View.VISIBLE);
                personAddress.setText(data.getString("duty"));
            } else {
                personAddress.setVisibility(View.GONE);
            }

            //保存头像地址
            Map<String, String> map = new HashMap<>();
            // Storing the address lets onResume's comparison match imgUrl and skip loading the
            // same image again.
            map.put("photoaddress", imgUrl);
            SharedPfUtils.saveDatasInSP(getApplicationContext(), "user_login_file", Context.MODE_PRIVATE, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void messageCountSuccess(String response) {
        LogUtil.i("info", "--------------消息数量-----" + response);
        try {
            // body.data holds the count as a string. For example, "3" shows a badge of 3, while
            // "0" or a negative value sets the count but hides the badge. A non-numeric value
            // throws NumberFormatException, which the broad catch absorbs, so the badge keeps its
            // previous count and visibility.
            String total = new JSONObject(response).getJSONObject("body").getString("data");
            badgeView.setBadgeCount(Integer.parseInt(total));
            if (Integer.parseInt(total) <= 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getLoginScoreSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject body = object.getJSONObject("body");
            // The raw body.data string is shown with " 分" appended; a response without body or
            // data leaves the previous text.
            tvLoginScore.setText(body.getString("data") + " 分");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
