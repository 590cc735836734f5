/*
 * Shows the e-book in a PDF view. onCreate starts EBookMode. When its reply comes back with code
 * "1", RequestUtil.getImgUrl turns the syspath in body.data into a full URL and hands it to
 * DownLoadFileAsync. That task shows mDialog and downloads the file to e_book.pdf in the cache
 * directory off the main thread. Back on the main thread, it either toasts a failure or loads the
 * file into pdfView.
 */
package com.rallavan.cd.xiningrenda.my;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.httputils.RequestUtil;
import com.rallavan.cd.xiningrenda.my.mode.EBookMode;
import com.rallavan.cd.xiningrenda.utils.LoadingDialog;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子书: asks the server where the deputies' e-book lies, downloads it into the app's cache and
 * shows it as a PDF.
 */
public class E_BookActivity extends BaseActivity implements EBookMode.EBookBack {

    private PDFView pdfView;
    private EBookMode eBookMode;
    /**
     * Shown only for the download, from onPreExecute to onPostExecute.
     */
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_e_book);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pdfView = (PDFView) findViewById(R.id.pdfView);
        mDialog = new LoadingDialog(this);
        eBookMode = new EBookMode(this);
        eBookMode.setEBookBack(this);
        eBookMode.loadData();
    }

    @Override
    public void eBookSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Any code other than "1" is a refusal: its message is shown and nothing is
            // downloaded. getString turns a numeric 1 into "1", so either form passes. A missing
            // key throws, and the catch below only prints it.
            if (!object.getString("code").equals("1")) {
                ToastUtils.show(object.getString("message"));
                return;
            }
            String syspath = object.getJSONObject("body").getJSONObject("data").getString("syspath");
            // The download runs in an AsyncTask so that network I/O stays off the main thread,
            // where Android refuses it.
            new DownLoadFileAsync().execute(RequestUtil.getImgUrl(syspath));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //异步任务，去下载文件
    class DownLoadFileAsync extends AsyncTask<String, Integer, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected File doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().get().url(params[0]).build();
            try {
                // execute blocks this background thread until the response arrives. A non-2xx
                // answer skips the write and falls through to return null.
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    // Each download overwrites the same cached file, so only the latest copy is
                    // kept.
                    File file = new File(getCacheDir(), "e_book.pdf");
                    InputStream is = response.body().byteStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // Copies in 1024-byte chunks. read returns -1 at the end of the stream,
                        // and only the len bytes actually read are written.
                        byte[] bys = new byte[1024];
                        int len;
                        while ((len = is.read(bys)) != -1) {
                            fos.write(bys, 0, len);
                        }
                    } finally {
                        // The finally block reaches these closes even when a read or write throws.
                        // That exception then reaches the catch, and the method returns null.
                        is.close();
                        fos.close();
                    }
                    return file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null tells onPostExecute that the download failed, whatever the cause.
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // The dialog closes first, on success and failure alike.
            mDialog.dismiss();
            if (file == null) {
                ToastUtils.show("电子书下载失败");
                return;
            }
            // Opens at page 0, scrolling vertically with swipe and double-tap enabled, with no
            // password, no scroll handle and no annotation rendering.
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
    }
}
