/*
 * Shows an external page in a JavaScript-bridged web view and passes user, platform and location
 * data between page and app. initView reads title and url, configures the web view, clients and
 * bridge, and starts a one-shot location fix. initData requests coarse location, registers with
 * EventBus, loads the URL or shows the empty or offline state, then calls page handlers. Later
 * events forward locations and logins to the page, and an OpenBottomEvent makes a worker thread
 * download the pressed image and decode QR codes for a bottom sheet. picUrl, resultQr and bProcess
 * are shared between that thread, the sheet and its handlers.
 */
package com.veldato.bijie.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LocateEvent;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.views.StatefulLayout;
import com.google.zxing.Result;
import com.mingle.widget.LoadingView;

import app.location.CityLocationListener;
import app.home.handler.OutLinkWebClient;
import app.home.main.handler.ActionSheetDismissListener;
import app.main.ui.util.ImageSaver;
import app.main.ui.util.JsBridge;
import app.home.common.base.util.NetworkUtil;
import app.main.common.core.util.QrCodeDecoder;
import app.home.common.base.util.ViewSetup;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.DWebView;

public class OutLinkChannelFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    public String title;
    public String url;
    public String time;

    /**
     * Image address from the latest OpenBottomEvent, read both by the download thread and by the
     * save action.
     */
    public String picUrl;

    public DWebView webView;
    public LoadingView loadingView; // 加载条

    /**
     * title and url travel in the arguments; the fields stay unset until initView reads them back.
     */
    public static OutLinkChannelFragment getInstance(String title, String url) {
        OutLinkChannelFragment fragment = new OutLinkChannelFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The request does not block, so loading continues whether or not permission is granted;
        // code 100 marks it, and the answer comes back through onRequestPermissionsResult.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION}; // 权限组
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
            EasyPermissions.requestPermissions(getActivity(), "需要使用定位权限", 100, perms);
        }
        // EventBus throws if an object registers twice, so a repeated initData must check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册eventbus
        }
        // Connectivity is checked before the URL, so an empty URL while offline shows the offline
        // state.
        if (NetworkUtil.isConnected()) {
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else {
                webView.loadUrl(url);
            }
        } else {
            showOffLine();
        }
        // Runs even in the empty and offline cases; the page gets the platform name and the
        // logged-in user's phone, or an empty string when no user is set.
        webView.callHandler("getType", new String[]{"Android"});
        if (Constant.user != null) {
            webView.callHandler("refreshUser", new String[]{Constant.user.getPhone()});

        } else {
            webView.callHandler("refreshUser", new String[]{""});
        }
    }

    @Override
    public View initView() {
        title = getArguments().getString("title");
        url = getArguments().getString("url");
        View view = View.inflate(getActivity(), R.layout.fragment_out_link_channel, null);
        TextView contentTv = (TextView) view.findViewById(R.id.title);

        // 加载条
        loadingView = (LoadingView) view.findViewById(R.id.webview_loadingview);
        webView = (DWebView) view.findViewById(R.id.webview);

        statefulLayout = (StatefulLayout) view.findViewById(R.id.statefulLayout);

        webView.setWebViewClient(new OutLinkWebClient(this));

        // Kept in a field because its file chooser stores the page's callback in uploadMessage.
        webChromeClient = new OutLinkWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 适应缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDatabaseEnabled(true);
        //设置定位的数据库路径
        String geolocationDatabasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(geolocationDatabasePath);

        JsBridge jsBridge = new JsBridge(getActivity());
        // A null namespace registers the bridge object under the default namespace, so the page
        // calls its methods without a prefix.
        webView.addJavascriptObject(jsBridge, null);
        // Starts as the view is built, which can be before the permission request in initData is
        // answered.
        initLocation();
        new ViewSetup(getActivity(), view);

        return view;
    }
    /**
     * The listener and option are created only once and reused, while a new client is created on
     * each initLocation call.
     */
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = null;
    public AMapLocationClientOption mLocationOption = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocateEvent event) {
        // Events without coordinates are dropped so the page is never sent a null.
        if(event.getLatln()==null){
            return;
        }
        webView.callHandler("nativeLocFinish", new String[]{event.getLatln()});
    }

    /**
     * Asks for one fresh high-accuracy fix with address and no cached result; the fix goes to
     * CityLocationListener, not to this fragment directly.
     */
    public final void initLocation() {
        if (mLocationListener == null) {
            mLocationListener = new CityLocationListener();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationCacheEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public WebChromeClient webChromeClient;
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code handed to startActivityForResult when the page opens a file picker.
     */
    public int REQUEST_SELECT_FILE = 1003;

    class OutLinkWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The user's choice is passed back with retain set to false, so it is not remembered
            // and the dialog appears again on the next request from that origin.
            new AlertDialog.Builder(getActivity())
                    .setMessage(origin + " 请求获取您的位置")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // 进度改变监听
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only a complete load hides the loading view and shows the page; partial progress
            // changes nothing.
            if (newProgress == 100) {
                loadingView.setVisibility(View.GONE);//加载完网页进度条消失
                webView.setVisibility(View.VISIBLE);//显示网页
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is kept so the picked files can be passed back later; returning true
            // tells the web view the chooser is handled here.
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_SELECT_FILE);
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserinfo(RefreshUserEvent event) {
        // Only login events push the phone to the page; other types are ignored.
        if ("login".equals(event.getType())) {
            webView.callHandler("refreshUser", new String[]{Constant.user.getPhone()});
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getLocationWeather(AMapLocation location) {
        if (location != null) {
            Constant.latLng.latitude = location.getLatitude();
            Constant.latLng.longitude = location.getLongitude();
            Log.d("devuser", "Constant.latLng.latitude =" + Constant.latLng.latitude);
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only shows a toast; the request is not repeated.
        toast("拒绝权限可能导致某些功能的正常使用");

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }


    //解析二维码
    public Result[] resultQr = null;
    /**
     * Becomes true once a sheet has been shown; while it is true, decodeQrFromPicUrl returns at
     * once and a running worker skips showing its result.
     */
    public boolean bProcess = false;


    //下载bitmap
    public Bitmap downloadBitmap(String url) throws Exception {
        URL url1 = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.setConnectTimeout(5000);
        int code = urlConnection.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            try (InputStream inputStream = urlConnection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        }
        return null;
    }

    public final void decodeQrFromPicUrl() {
        if (bProcess) {
            return;
        }

        //下载并解析二维码
        new Thread(() -> {

            try {
                // Cleared before downloading so a failed download or decode leaves null instead of
                // the previous image's codes.
                resultQr = null;
                Bitmap bitmap = downloadBitmap(picUrl);
                resultQr = QrCodeDecoder.decode(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fragment may have been detached during the download, and then there is no
            // activity to post to.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // Checked again on the UI thread, since another sheet may have been shown or the
                // fragment detached after posting.
                if (bProcess || getActivity() == null) {
                    return;
                }

                // For example, two decoded codes give show(true); an empty array or null gives
                // show(false), a sheet with only save and close.
                if (resultQr != null && resultQr.length > 0) {
                    show(true);
                } else {
                    show(false);
                }
                bProcess = true;
            });
        }).start();
    }


    /**
     * Builds a full-width sheet at the bottom of the window; save and close are always offered,
     * scan only when bQrCode is true.
     */
    public final void show(boolean bQrCode) {
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.widget_action_sheet, null, false);
        //初始化控件
        TextView tvPic = inflate.findViewById(R.id.tv_address_book);
        tvPic.setText(R.string.save_image);
        tvPic.setTextColor(Color.parseColor("#303133"));

        TextView tvQr = inflate.findViewById(R.id.tv_scan_qr);
        tvQr.setTextColor(Color.parseColor("#303133"));
        tvQr.setText(R.string.scan_qr);

        if (bQrCode) {
            tvQr.setVisibility(View.VISIBLE);
        } else {
            tvQr.setVisibility(View.GONE);
        }

        TextView tvClose = inflate.findViewById(R.id.tv_close);
        tvClose.setTextColor(Color.parseColor("#303133"));
        // 保存图片
        tvPic.setOnClickListener(view -> {
            ImageSaver.save(getActivity(), picUrl);
            dialog.dismiss();
        });

        // 解析二维码
        tvQr.setOnClickListener(view -> {
            // Several codes open a list to choose from; a single code whose text starts with
            // "http" is opened through a VIEW intent, and any other single code gives a toast.
            if (resultQr != null && resultQr.length > 1) {
                showQrChoices(resultQr);
            } else if (resultQr[0].getText().startsWith("http")) {
                //启动浏览器打开
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(resultQr[0].getText());
                intent.setData(content_url);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        });

        //取消
        tvClose.setOnClickListener(view -> dialog.dismiss());
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度可设置全屏
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框

        // Set after show, and it still fires for every dismissal, including those from the save
        // and scan handlers.
        dialog.setOnDismissListener(new ActionSheetDismissListener(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottom(OpenBottomEvent event) {
        // Pager pages can all be registered at once, so only the page the user sees reacts to the
        // event.
        if (!getUserVisibleHint()) {
            return;
        }

        picUrl = event.getPicUrl();

        decodeQrFromPicUrl();
    }

    /**
     * Lists the text of every decoded code; AlertDialog closes the list after a tap, and a choice
     * starting with "http" opens in a browser while others show a toast.
     */
    public final void showQrChoices(Result[] resultQrTmp) {
        String[] strArray = new String[resultQrTmp.length];
        for (int i = 0; i < resultQrTmp.length; i++) {
            strArray[i] = resultQrTmp[i].getText();
        }
        //创建一个AlertDialog.Builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置列表.
        builder.setItems(strArray, (dialog, which) -> {
            if (strArray[which].startsWith("http")) {
                //启动浏览器打开
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(strArray[which]);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
            }
        });

        //显示出该对话框.
        builder.show();
    }
}
