/*
 * Shows the signed-in person's profile and lets them replace their avatar. On creation it asks
 * PersonSetMode for the profile and fills the text views when the JSON comes back through
 * personSetSuccess. Tapping the avatar row opens a full-screen popup offering camera, album or
 * cancel. Either source goes through the system crop screen and then through onActivityResult to
 * an AsyncTask upload. The fields mCameraFileUri and mCutImageFileUri carry file paths from one
 * activity result to the next, so each step depends on the previous one having set them.
 */
package com.rallavan.cd.xiningrenda.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.httputils.HttpStatusUtil;
import com.rallavan.cd.xiningrenda.httputils.RequestUtil;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.my.mode.PersonSetMode;
import com.rallavan.cd.xiningrenda.utils.GlideImgManager;
import com.rallavan.cd.xiningrenda.utils.ImageUtils;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.utils.UpLoadFileUtil;
import com.rallavan.cd.xiningrenda.view.CircleImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing PersonSetBack lets PersonSetMode deliver the profile response straight to this
 * activity.
 */
public class MySetActivity extends BaseActivity implements PersonSetMode.PersonSetBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @InjectView(R.id.rl_avatter)
    RelativeLayout rlAvatter;
    @InjectView(R.id.my_avatter)
    CircleImage myAvatter;
    @InjectView(R.id.tv_personName)
    TextView tvPersonName;
    @InjectView(R.id.tv_delidId)
    TextView tvDelidId;
    @InjectView(R.id.tv_delidName)
    TextView tvDelidName;
    @InjectView(R.id.tv_duty)
    TextView tvDuty;
    @InjectView(R.id.tv_personMobile)
    TextView tvPersonMobile;
    private PersonSetMode personSetMode;
    /**
     * The popup's content view is inflated once and reused, while mPopup itself is rebuilt on
     * every show.
     */
    private View mPopView;
    private LinearLayout mPopupBG;
    private PopupWindow mPopup;
    // 活动请求码
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100; // 拍照传图
    private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200;
    private static final int CAPTURE_ALBUM_ACTIVITY_REQUEST_CODE = 300; // 相册传图
    private static final int CAPTURE_CUT_IMAGE_ACTIVITY_REQUEST_CODE = 1000; //拍照裁切
    private static final int CAPTURE_ALBUM_CUT_ACTIVITY_REQUEST_CODE = 3000; //裁切
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Set just before the camera starts and read back in captureImage when the photo returns.
     */
    private Uri mCameraFileUri;
    /**
     * Crop output file, set before each crop starts, then uploaded and shown as the new avatar
     * after a successful reply.
     */
    private Uri mCutImageFileUri;
    private File imgFile;
    private boolean is_upLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_my_set);
        // Injection has to follow setContentView because the views are looked up in the layout
        // just set.
        ButterKnife.inject(this);
        personSetMode = new PersonSetMode(this);
        // The callback is registered before loadData so that a response can reach
        // personSetSuccess.
        personSetMode.setPersonSetBack(this);

        personSetMode.loadData();
    }

    @OnClick({R.id.img_back, R.id.rl_avatter, R.id.rl_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_avatter:
                showPop(view);
                break;
            case R.id.rl_mobile:
                UIControler.intentActivity(this, ExchangePhoneActivity.class, false);
                break;
        }
    }

    private void showPop(View v) {
        if (mPopView == null) {
            initPopViews();
        }
        initPop(mPopView);
        // Both dimensions are MATCH_PARENT, so the popup covers the screen and its buttons sit at
        // the bottom.
        mPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void initPopViews() {
        mPopView = View.inflate(this, R.layout.pop_exchange_avater, null);
        Button btnCamera = (Button) mPopView.findViewById(R.id.camera_button);
        btnCamera.setOnClickListener(takePiClickListener);

        Button btnAlbum = (Button) mPopView.findViewById(R.id.album_button);
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });

        Button mCancleButton = (Button) mPopView.findViewById(R.id.cancle_button);
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });

        mPopupBG = (LinearLayout) mPopView.findViewById(R.id.popup_layout);
    }

    /**
     * Any open popup is dismissed before a new one is created over the same view, so at most one
     * is on screen.
     */
    private void initPop(View showView) {
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }
        mPopup = new PopupWindow(showView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        // A background drawable lets the popup close on an outside touch on older Android
        // versions, and it also dims the screen behind the buttons.
        mPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_black));

        // Tapping the dimmed area outside the buttons closes the popup. The listener reads the
        // mPopup field, so it always closes the window built most recently.
        mPopupBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
    }

    private final View.OnClickListener takePiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file path is fixed before launching so captureImage can hand the same Uri to the
            // crop step. Without a picture folder (storage refused) no camera starts.
            File file = getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (file == null) {
                ToastUtils.show("照片拍摄失败");
                return;
            }
            mCameraFileUri = Uri.fromFile(file);
            // With EXTRA_OUTPUT the camera writes the full image to that file and returns no
            // bitmap, so only the stored Uri locates it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraFileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            mPopup.dismiss();
        }
    };

    @Override
    public void personSetSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject body = object.getJSONObject("body");
            JSONObject data = body.getJSONObject("data");
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(data.getString("photoaddress")), myAvatter, 0);
            tvPersonName.setText(data.getString("delname"));
            tvDuty.setText(data.getString("duty"));
            tvDelidId.setText(data.getString("delcode"));
            tvDelidName.setText(data.getString("delegationName"));
            tvPersonMobile.setText(data.getString("linkhandset"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is handled on its own, and any exception is only logged so a failed
        // step does not end the activity. A cancelled crop uploads nothing.
        try {
            if (CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {
                captureImage(resultCode);
            }
            if (CAPTURE_CUT_IMAGE_ACTIVITY_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
                cutImage();
            }
            if (requestCode == CAPTURE_ALBUM_ACTIVITY_REQUEST_CODE) {
                openAlbum(resultCode, data);
            }
            if (requestCode == CAPTURE_ALBUM_CUT_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
                cutOpenAlbum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the crop file whose path openAlbum stored before the crop started.
     */
    private void cutOpenAlbum() {
        is_upLoading = true;
        new UploadImage().execute(mCutImageFileUri);
    }

    private void openAlbum(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // If the picture folder cannot be made, getOutputMediaFile yields null and
            // Uri.fromFile throws, so the catch in onActivityResult logs it and no crop starts.
            mCutImageFileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            Intent intent = cutPhoto(uri, mCutImageFileUri);
            startActivityForResult(intent, CAPTURE_ALBUM_CUT_ACTIVITY_REQUEST_CODE);
            LogUtil.i("uri", uri.toString());
        }
    }


    /**
     * Same upload as cutOpenAlbum, for the camera branch.
     */
    private void cutImage() {
        is_upLoading = true;
        new UploadImage().execute(mCutImageFileUri);
    }

    private void captureImage(int resultCode) {
        // A cancelled camera is silent, and only other non-OK results show the failure toast.
        if (RESULT_OK == resultCode) {
            mCutImageFileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            Intent intent = cutPhoto(mCameraFileUri, mCutImageFileUri);
            startActivityForResult(intent, CAPTURE_CUT_IMAGE_ACTIVITY_REQUEST_CODE);
        } else if (resultCode != RESULT_CANCELED) {
            ToastUtils.show("照片拍摄失败");
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and only doInBackground runs off it.
     * The URL and the token map are built before the background step, which then only reads them.
     */
    class UploadImage extends AsyncTask<Uri, Integer, String> {
        private String url;
        private Map<String, Object> map;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            url = RequestUtil.getRequestUrl("modifyPhoto.json");
            map = new HashMap<>();
            map.put("token", SharedPfUtils.getDatas(MySetActivity.this, "user_login_file", Context.MODE_PRIVATE, "token"));
        }

        @Override
        protected String doInBackground(Uri... params) {
            // getPath only gives a usable file path here because the Uri came from Uri.fromFile;
            // the file is sent as the "photofile" part under its own name.
            File file = new File(params[0].getPath());
            return UpLoadFileUtil.upLoadImage(url, map, params[0].getPath(), file.getName(), "photofile");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogUtil.i("上传图片返回的数据", "-----------" + result);
            parseImageJson(result);
        }

    }

    /**
     * On success the avatar is redrawn from the local crop file rather than refetched, and the
     * server's new photoaddress is saved to the login preferences. On failure the server's message
     * is shown.
     */
    private void parseImageJson(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (HttpStatusUtil.isSucceed(this, object)) {
                ToastUtils.show("修改成功");
                try{
                    myAvatter.setImageBitmap(ImageUtils.getUriBitmap(myAvatter,mCutImageFileUri));
                    JSONObject body=object.getJSONObject("body");
                    Map<String, String> map = new HashMap<>();
                    map.put("photoaddress", body.getString("photoaddress"));
                    SharedPfUtils.saveDatasInSP(getApplicationContext(), "user_login_file", Context.MODE_PRIVATE, map);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show("设置头像失败");
                }
            } else {
                ToastUtils.show(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request for the system crop activity. An aspect of 6:6 means a square, scaled to
     * 600×600. return-data false makes the crop write a JPEG to tempPicUri instead of returning
     * pixels in the Intent.
     */
    public static Intent cutPhoto(Uri uri, Uri tempPicUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 6);
        intent.putExtra("aspectY", 6);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPicUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        return intent;
    }

    private Uri getOutputMediaFileUri(int type) {

        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a timestamped path in the "MyHouseImage" folder under the public Pictures directory,
     * creating the folder if needed. It returns null if the folder cannot be created. The file
     * itself is not created here. The stamp only resolves to the second, so two calls within one
     * second return the same path. Any type other than 1 or 2 returns null.
     */
    private File getOutputMediaFile(int type) {
        File mediaStorageDir = null;
        try {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "MyHouseImage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                LogUtil.d("i", "检查是否拥有权限：WRITE_EXTERNAL_STORAGE permission");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        }

        return mediaFile;
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Picks from the external image store, and the chosen content Uri comes back as
        // data.getData() with code 300.
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CAPTURE_ALBUM_ACTIVITY_REQUEST_CODE);
        mPopup.dismiss();
    }

}
