/*
 * Hosts five tab fragments in one container, switches between them by hiding and showing, and runs
 * an in-app update on start. onCreate selects the home tab, asks the server for a newer version
 * (after the storage and camera grant from API 23), and loads the login score. mobileApkSuccess
 * stores apkpath in the shared apkPath field, and checkVersion offers a dialog that cannot be
 * dismissed. Accepting the update runs DownloadApk on a worker thread, which fills the shared
 * progress dialog and saves the APK to the cache folder. isSignedAsThisApp must pass before
 * installApk hands the file to the system installer.
 */
package com.rallavan.cd.xiningrenda;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.base.BaseActivity2;
import com.rallavan.cd.xiningrenda.fragment.HomeFragment;
import com.rallavan.cd.xiningrenda.fragment.MeetFileFragment;
import com.rallavan.cd.xiningrenda.fragment.MyFragment;
import com.rallavan.cd.xiningrenda.fragment.ResumeFragment;
import com.rallavan.cd.xiningrenda.fragment.SuggestFragment;
import com.rallavan.cd.xiningrenda.httputils.RequestUtil;
import com.rallavan.cd.xiningrenda.my.mode.GetLoginScoreMode;
import com.rallavan.cd.xiningrenda.news.mode.MoblieApMode;
import com.rallavan.cd.xiningrenda.utils.GetVersionCode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two callback interfaces let MoblieApMode report the version check and GetLoginScoreMode
 * report the login score back to this activity.
 */
public class MainActivity extends BaseActivity2 implements MoblieApMode.MobileApkBack, GetLoginScoreMode.GetLoginScoreBack {


    /**
     * Set to the most recently created activity in onCreate and never cleared in this class, so
     * other code can reach the running activity through it.
     */
    public static MainActivity instance;
    @InjectView(R.id.mainFlContainer)
    FrameLayout mainFlContainer;
    @InjectView(R.id.rbMainHome)
    RadioButton rbMainHome;
    @InjectView(R.id.rbMainResume)
    RadioButton rbMainResume;
    @InjectView(R.id.rbMainSuggest)
    RadioButton rbMainSuggest;
    @InjectView(R.id.rbMainFile)
    RadioButton rbMainFile;
    @InjectView(R.id.rbMainMy)
    RadioButton rbMainMy;
    private FragmentManager mFragmentManager;
    private MoblieApMode moblieApMode;

    private HomeFragment homeFragment;
    private ResumeFragment resumeFragment;
    private SuggestFragment suggestFragment;
    private MeetFileFragment fileFragment;
    private MyFragment myFragment;
    /**
     * These are the tags under which each tab fragment is added. onViewClicked and hintFragment
     * look fragments up by them, so each tag must be distinct.
     */
    private String HOME_PAGE = "homePage";
    private String RESUME = "resume";
    private String SUGGEST = "suggest";

    private String MEETFILE = "meetFile";
    private String MY = "my";

    /**
     * Built once in onCreate and passed to every DownloadApk run, so its title, message and format
     * carry over between downloads.
     */
    private ProgressDialog m_progressDlg;
    private GetLoginScoreMode getLoginScoreMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(MainActivity.this, 0, null);
        setContentView(R.layout.activity_main);
        // The injection must come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.inject(this);
        instance=MainActivity.this;
        mFragmentManager = getSupportFragmentManager();
        // setChecked alone does not fire the click listener, so onViewClicked is called directly
        // to add HomeFragment on first launch. It needs mFragmentManager, which is assigned on the
        // line above.
        rbMainHome.setChecked(true);
        onViewClicked(rbMainHome);

        if (Build.VERSION.SDK_INT > 19) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
        }
        m_progressDlg = new ProgressDialog(this);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // ProgressDialog formats this string with the progress and the max, so 512 bytes of a
        // 2048-byte file reads 512B/2048B.
        m_progressDlg.setProgressNumberFormat("%1dB/%2dB");
        m_progressDlg.setIndeterminate(false);

        // From API 23 the update check waits for the request-code-120 grant (onPermissionsGranted).
        // Below it, permissions are not requested at runtime, so the check starts here.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 23) {
            AndPermission.with(this).requestCode(120).permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).send();

        } else {
            moblieApMode = new MoblieApMode(MainActivity.this, "" + GetVersionCode.getVersionCode(this));
            moblieApMode.setMobileApkBack(this);
            moblieApMode.loadData();
        }

        // The login score is requested on every start, whether or not the permissions are granted.
        getLoginScoreMode = new GetLoginScoreMode(MainActivity.this);
        getLoginScoreMode.setGetLoginScoreBack(this);
        getLoginScoreMode.loadData(false);
    }


    @OnClick({R.id.rbMainHome, R.id.rbMainResume, R.id.rbMainSuggest, R.id.rbMainFile, R.id.rbMainMy})
    public void onViewClicked(View view) {
        // Each tap builds one transaction that hides every tab already added, then adds or shows
        // the chosen tab, then commits once.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hintFragment(transaction);// 每次操作前都要清空
        switch (view.getId()) {
            case R.id.rbMainHome:
                // There are three cases. On the first tap the tab is created and added under its
                // tag. If the field is null but the manager still holds a fragment with that tag,
                // that fragment is shown. Otherwise the kept field is shown.
                if (homeFragment == null && mFragmentManager.findFragmentByTag(HOME_PAGE) == null) {//如果为空，就新添加
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.mainFlContainer, homeFragment, HOME_PAGE);
                } else if (homeFragment == null && mFragmentManager.findFragmentByTag(HOME_PAGE) != null) {//如果销毁了,但是tag的标记还在
                    transaction.show(mFragmentManager.findFragmentByTag(HOME_PAGE));
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.rbMainResume:
                if (resumeFragment == null && mFragmentManager.findFragmentByTag(RESUME) == null) {//如果为空，就新添加
                    resumeFragment = new ResumeFragment();
                    transaction.add(R.id.mainFlContainer, resumeFragment, RESUME);
                } else if (resumeFragment == null && mFragmentManager.findFragmentByTag(RESUME) != null) {//如果销毁了,但是tag的标记还在
                    transaction.show(mFragmentManager.findFragmentByTag(RESUME));
                } else {
                    transaction.show(resumeFragment);
                }
                break;
            case R.id.rbMainSuggest:
                if (suggestFragment == null && mFragmentManager.findFragmentByTag(SUGGEST) == null) {//如果为空，就新添加
                    suggestFragment = new SuggestFragment();
                    transaction.add(R.id.mainFlContainer, suggestFragment, SUGGEST);
                } else if (suggestFragment == null && mFragmentManager.findFragmentByTag(SUGGEST) != null) {//如果销毁了,但是tag的标记还在
                    transaction.show(mFragmentManager.findFragmentByTag(SUGGEST));
                } else {
                    transaction.show(suggestFragment);
                }
                break;
            case R.id.rbMainFile:
                if (fileFragment == null && mFragmentManager.findFragmentByTag(MEETFILE) == null) {//如果为空，就新添加
                    fileFragment = new MeetFileFragment();
                    transaction.add(R.id.mainFlContainer, fileFragment, MEETFILE);
                } else if (fileFragment == null && mFragmentManager.findFragmentByTag(MEETFILE) != null) {//如果销毁了,但是tag的标记还在
                    transaction.show(mFragmentManager.findFragmentByTag(MEETFILE));
                } else {
                    transaction.show(fileFragment);
                }
                break;
            case R.id.rbMainMy:
                if (myFragment == null && mFragmentManager.findFragmentByTag(MY) == null) {//如果为空，就新添加
                    myFragment = new MyFragment();
                    transaction.add(R.id.mainFlContainer, myFragment, MY);
                } else if (myFragment == null && mFragmentManager.findFragmentByTag(MY) != null) {//如果销毁了,但是tag的标记还在
                    transaction.show(mFragmentManager.findFragmentByTag(MY));
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // This does not throw if it runs after the activity state has been saved; the change is
        // simply not recorded in that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清空并隐藏
     */
    private void hintFragment(FragmentTransaction transaction) {

        // Only tags already registered with the manager are hidden, so tabs that were never opened
        // are skipped.
        if (mFragmentManager.findFragmentByTag(HOME_PAGE) != null) {
            transaction.hide(homeFragment);
        }
        if (mFragmentManager.findFragmentByTag(RESUME) != null) {
            transaction.hide(resumeFragment);
        }
        if (mFragmentManager.findFragmentByTag(SUGGEST) != null) {
            transaction.hide(suggestFragment);
        }
        if (mFragmentManager.findFragmentByTag(MEETFILE) != null) {
            transaction.hide(fileFragment);
        }
        if (mFragmentManager.findFragmentByTag(MY) != null) {
            transaction.hide(myFragment);
        }
    }


    /**
     * super is not called and nothing is written to outState, so the activity saves no state of
     * its own here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void mobileApkSuccess(String response) {
        // The response must be JSON with body.apkpath. A missing key throws JSONException, which
        // is only printed, and an empty path means no update dialog is shown.
        LogUtil.i("info", "----------手机版本更新=" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            apkPath = jsonObject.getJSONObject("body").getString("apkpath");
            if (!StringUtils.isEmpty(apkPath)) {
                checkVersion();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by mobileApkSuccess and read when the update button is pressed, so the dialog always
     * downloads the last path received.
     */
    String apkPath = "";

    public void checkVersion() {

        // The network type is only reported in a toast; the dialog is shown either way.
        if (GetVersionCode.isWifi(MainActivity.this)) {
            ToastUtils.show("当前是WIFI环境");
        } else {
            ToastUtils.show("注：当前处于非WIFI环境");
        }

        // The back key and touches outside cannot dismiss this dialog. "暂不更新" finishes the
        // activity, so the user must either update or leave.
        Dialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("软件更新").setMessage("发现新版本,请更新!")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        m_progressDlg.setTitle("正在下载");
                        m_progressDlg.setMessage("请稍候...");
                        m_progressDlg.show();
                        // execute in DownloadApk blocks, so the download runs on a new thread
                        // rather than the UI thread.
                        new Thread(new DownloadApk(m_progressDlg, apkPath)).start();
                    }
                }).setNegativeButton("暂不更新",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 显示更新对话框
        dialog.show();

    }

    /**
     * The login score response is received but not used here.
     */
    @Override
    public void getLoginScoreSuccess(String response) {

    }

    /**
     * Downloads the APK to the app's cache folder, then starts installation only if the file carries
     * this app's package name and signatures. Otherwise the file is deleted. The progress dialog
     * is dismissed in every case.
     */
    private class DownloadApk implements Runnable {
        private String url;
        private ProgressDialog dialog;

        public DownloadApk(ProgressDialog dialog, String apkUrl) {
            this.dialog = dialog;
            this.url = apkUrl;
        }

        /**
         * The streams are fields so the finally block can close whichever of them was opened
         * before a failure.
         */
        FileOutputStream fos;
        InputStream is;

        @Override
        public void run() {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request
                    .Builder()
                    .get()
                    .url(RequestUtil.getImgUrl(url))
                    .build();
            LogUtil.i("info", "----------apk--------" + RequestUtil.getImgUrl(url));
            try {
                Response response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    // OkHttp reports -1 when the server sends no length, and that value becomes
                    // the dialog's max unchanged.
                    long totalLength = response.body().contentLength();
                    dialog.setMax((int) totalLength);
                    // 文件名
                    // 文件路径
                    // App-private, so no other app can swap the file between the check and the install.
                    File file = new File(getCacheDir(), System.currentTimeMillis() + ".apk");
                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();
                    int progress = 0;
                    // The file is read in 1024-byte chunks and progress is a running byte count:
                    // three full reads make 3072, plus a final short read of 100 makes 3172.
                    byte[] bys = new byte[1024];
                    int len = 0;
                    while ((len = is.read(bys)) != -1) {
                        try {
                            // Each chunk waits 1 ms before its write.
                            Thread.sleep(1);
                            fos.write(bys, 0, len);
                            fos.flush();
                            progress += len;
                            dialog.setProgress(progress);
                            Log.e("progress", progress + "");
                        } catch (InterruptedException e) {
                            // an interrupted chunk is skipped
                        }
                    }
                    // The stream is closed before the check so PackageManager parses a complete
                    // file. Setting fos to null stops the finally block from closing it a second
                    // time.
                    fos.close();
                    fos = null;
                    // An unsuccessful response skips this block entirely, so no file is written
                    // and only the dialog is dismissed.
                    if (isSignedAsThisApp(file)) {
                        installApk(file);
                    } else {
                        file.delete();
                    }
                }

            } catch (IOException e) {
                // download failed; the dialog is closed below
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
            // This is reached after success, after a rejected file and after an IOException.
            dialog.dismiss();
        }
    }

    /**
     * Returns false if the archive cannot be parsed, has no signatures, or names a different
     * package. Otherwise it compares signatures as sets, so order does not matter: installed {A}
     * against archive {A} passes, while {A} against {A, B} fails.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // If the app's own package cannot be found, the check returns false.
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装程序Apk
     *
     * @param file file
     */
    private void installApk(File file) {
        // From Android N the file is shared through a content URI from FileProvider, whose
        // authority must match the provider declared for the app. Below N a file URI is used, and
        // the file is made readable by all so the installer can open it in the private cache
        // folder.
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri =
                    FileProvider.getUriForFile(this, "com.rallavan.cd.xiningrenda.fileProvider", file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            file.setReadable(true, false);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // NEW_TASK lets the installer start in its own task; this call runs on the download
        // thread.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to AndPermission, which then calls the @PermissionYes(120) or
        // @PermissionNo(120) method; super hands a fragment's request (the resume tab's camera) back
        // to that fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }



    /**
     * This runs once AndPermission reports that request 120 was granted, and it starts the update
     * check that was skipped in onCreate.
     */
    @PermissionYes(120)
    private void onPermissionsGranted() {
        moblieApMode = new MoblieApMode(MainActivity.this, "" + GetVersionCode.getVersionCode(this));
        moblieApMode.loadData();
        moblieApMode.setMobileApkBack(this);
    }

    /**
     * On denial only a toast is shown, and no update check is made in this session.
     */
    @PermissionNo(120)
    private void onPermissionsDenied() {
        ToastUtils.show("获取权限失败");
    }




}
