/*
 * Opens one file by id, fetches its details, downloads the PDF they point to, and displays it. It
 * also toggles the file's collected state. The steps run in order: onCreate starts
 * FindFileDetailMode, then findDetailSuccess sets webUrl and collectStatus, then initVariables
 * asks for storage permission or downloads directly, then DownLoadFileAsync saves the file, then
 * showPdfFile renders it. A tap on the collect icon sends CollectMode for the same fileId, and
 * collectSuccess flips the local status and the icon. The loading dialog is shown before the
 * download and dismissed after it.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.httputils.RequestUtil;
import com.rallavan.cd.xiningrenda.meetfile.mode.CollectMode;
import com.rallavan.cd.xiningrenda.meetfile.mode.FindFileDetailMode;
import com.rallavan.cd.xiningrenda.utils.GetVersionCode;
import com.rallavan.cd.xiningrenda.utils.LoadingDialog;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanFileActivity extends BaseActivity implements FindFileDetailMode.FileDetailBack, CollectMode.CollectBack {

    @InjectView(R.id.pdfView)
    PDFView pdfView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collect)
    ImageView imgCollect;
    private FindFileDetailMode findFileDetailMode;
    /**
     * Built from syspath in findDetailSuccess. It is empty until then, so the download must not
     * start earlier.
     */
    private String webUrl = "";
    private CollectMode collectMode;
    private String fileId = "";
    /**
     * The server's raw status string. Only "1" shows the collected icon.
     */
    private String collectStatus = "";
    LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        setContentView(R.layout.activity_scan_file);
        ButterKnife.inject(this);
        mDialog = new LoadingDialog(this);
        // The caller must put a Bundle under the "Bundle" extra that holds "fileId". Without it,
        // bundle is null and getString throws.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        fileId = bundle.getString("fileId");
        // With no network, only a toast appears. No details load, so no download starts and the
        // page stays empty.
        switch (GetVersionCode.getAPNType(this)) {
            case GetVersionCode.NET_NONE:
                ToastUtils.show("无网络");
                break;
            default:
                findFileDetailMode = new FindFileDetailMode(this, fileId);
                findFileDetailMode.setFileDetailBack(this);
                findFileDetailMode.loadData();
                break;
        }
    }


    /**
     * On API 23 and up, the download waits for the storage permission request (code 120, answered
     * by onStorageGranted or onStorageDenied); below that it starts at once. Call only after webUrl
     * is set.
     */
    protected void initVariables() {
        // VERSION.SDK is the API level as a string. Level 23 (M) and above needs the runtime
        // storage request.
        int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            AndPermission.with(this)
                    .requestCode(120)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .send();
        } else {
            new DownLoadFileAsync().execute(webUrl);
        }
    }

    @Override
    public void findDetailSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Expects {"body":{"data":{"syspath":…,"collectionStatus":…}}}. A missing key throws
            // JSONException, which is only printed, so neither the icon nor the download is set
            // up.
            jsonObject = jsonObject.getJSONObject("body");
            jsonObject = jsonObject.getJSONObject("data");
            String syspath = jsonObject.getString("syspath");

            webUrl = RequestUtil.getImgUrl(syspath);
            collectStatus = jsonObject.getString("collectionStatus");
            // Any status other than "0" or "1" shows the uncollected icon, but collectStatus keeps
            // the raw value.
            if (jsonObject.getString("collectionStatus").equals("0")) {
                imgCollect.setImageResource(R.mipmap.ic_uncollect);
            } else if (jsonObject.getString("collectionStatus").equals("1")) {
                imgCollect.setImageResource(R.mipmap.ic_collect);
            } else {
                imgCollect.setImageResource(R.mipmap.ic_uncollect);
            }
            //根据上面获取的webUrl去下载文件
            initVariables();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_back, R.id.img_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collect:
                // Each tap creates a new CollectMode for the same fileId, and the reply arrives in
                // collectSuccess.
                collectMode = new CollectMode(this, fileId);
                collectMode.setCollectBack(this);
                collectMode.loadData();
                break;
        }
    }

    @Override
    public void collectSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The status flips only when the reply's code is "1". For example, "0" becomes "1" and
            // shows ic_collect, while any other value, even an unknown one, becomes "0".
            if (jsonObject.getString("code").equals("1")) {
                if (collectStatus.equals("0")) {
                    collectStatus = "1";
                } else {
                    collectStatus = "0";
                }
                if (collectStatus.equals("1")) {
                    imgCollect.setImageResource(R.mipmap.ic_collect);
                } else {
                    imgCollect.setImageResource(R.mipmap.ic_uncollect);
                }
            }
            // Shown whether or not the code was "1". If "code" or "message" is missing, the
            // exception skips this toast.
            ToastUtils.show(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //异步任务，去下载文件
    class DownLoadFileAsync extends AsyncTask<String, Integer, File> {
        /**
         * The streams are kept as task fields so that the finally block can close them on every
         * path.
         */
        FileOutputStream fos;
        InputStream is;
        private String url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected File doInBackground(String... params) {
            //这里用的okhttp
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().get().url(params[0]).build();

            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    response.body().contentLength();
                    // Each download writes a new file in the external storage root, named by the
                    // current millisecond time followed by "adb.pdf"; nothing here deletes it.
                    File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "adb.pdf");
                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();

                    // Copies in 1024-byte chunks with a 1 ms sleep per chunk. A 1 MiB file takes
                    // 1024 chunks, so at least about one second is spent sleeping.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        try {
                            Thread.sleep(1);
                            fos.write(buffer, 0, len);
                            fos.flush();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A return inside try still runs finally, so both streams are closed before
                    // onPostExecute receives the file.
                    return file;
                }
                // Reached only when the HTTP status is not a success, and the method then returns
                // null.
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Toast 只能在主线程中显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ScanFileActivity.this, "没有权限，无法在线预览", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // A null file from a failed download is still passed on. showPdfFile also dismisses
            // the dialog, so the dialog is dismissed twice here.
            showPdfFile(file);
            mDialog.dismiss();
        }
    }

    //展示下载的文件
    private void showPdfFile(File file) {
        // Looks the view up again instead of using the injected field. The null check covers a
        // layout that lacks it.
        PDFView pdfView = (PDFView) this.findViewById(R.id.pdfView);
        if (pdfView != null) {
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load();
        }
        mDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to AndPermission, which calls the @PermissionYes or @PermissionNo
        // method for request code 120.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(120)
    private void onStorageGranted() {
        // Starts the same download as the path below API 23 in initVariables, using the webUrl
        // that findDetailSuccess set.
        new DownLoadFileAsync().execute(webUrl);
    }


    @PermissionNo(120)
    private void onStorageDenied() {
        // Refusing storage closes the viewer, because the PDF has to be saved to external storage
        // before it can be shown.
        this.finish();
    }

}
