/*
 * Hosts a DWebView page and bridges it to native features: it sets the web view up, forwards app
 * events to page script, feeds file uploads back to the page and opens a bottom sheet for a
 * long-pressed image. onCreate registers with EventBus, runs the three subclass hooks, then
 * applies settings and installs the two client classes, so webView must already exist when the
 * hooks return. EventBus handlers run on the main thread and mostly turn each event into a
 * callHandler call on the page. File-chooser requests are parked in the static uploadMessage
 * callback and answered later from onActivityResult through
 * FileChooserChromeClient.handleActivityResult. An OpenBottomEvent sets picUrl, and
 * decodeQrFromPicUrl downloads and decodes that image off the UI thread before show builds the
 * dialog.
 */
package com.veldato.bijie.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.bijie.R;
import com.veldato.bijie.widget.DownloadDialog;
import com.veldato.bijie.widget.ShareView;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.AudioDownloadEventModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.base.BaseActivity;
import com.google.zxing.Result;
import com.mingle.widget.LoadingView;

import app.listeners.BaseWebViewHandler;
import app.listeners.ScreenshotDismissListener;
import app.listeners.ArticleDownloadCallback;
import app.listeners.ReloadCommentConsumer;
import app.listeners.WebViewUrlClient;
import app.listeners.WebViewLoadRunnable;
import app.location.ActionResultListener;
import app.main.ui.util.ImageSaver;
import app.download.ArticleDownloader;
import app.main.ui.util.JsBridge;
import app.core.common.lib.event.FontChangeEvent;
import app.core.common.lib.event.WebViewCloseEvent;
import app.core.common.lib.event.ShareViewCloseEvent;
import app.core.common.lib.event.CommentErrorEvent;
import app.core.common.lib.event.CommentSubmittedEvent;
import app.core.common.lib.event.MessageEvent;
import app.core.common.lib.event.LoginSuccessEvent;
import app.core.common.lib.event.LogoutEvent;
import app.core.common.lib.event.PhotoNumberEvent;
import app.core.common.lib.event.CommentsRefreshEvent;
import app.core.common.lib.event.SessionDataEvent;
import app.core.common.lib.event.LoginCancelEvent;
import app.main.common.core.util.QrCodeDecoder;
import common.util.SpUtils;
import common.util.StringUtils;
import common.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

/**
 * Subclasses supply initWebView, initPageData and initPageListeners. Between them they must assign
 * webView, and also loadingView and rootView, which are used later without null checks.
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    /**
     * Key under which SpUtils stores the last chosen font. doFont writes it, and onProgressChanged
     * reads it back each time a page reaches 100 percent.
     */
    public static final String FONT_KEY = "textfont";
    public DWebView webView;
    public ShareView shareView;
    public DownloadDialog downloadDialog;
    /**
     * Texts decoded from the image at picUrl. The field is set to null before each decode, and it
     * stays null when the download or decode throws.
     */
    public Result[] qrResults = null;
    /**
     * Once this is true, decodeQrFromPicUrl and its UI-thread callback both return without showing
     * anything.
     */
    public boolean qrChecked = false; // 是否检测过
    public String picUrl;
    public LoadingView loadingView;
    /**
     * Paths last returned by the multi-image selector. They are passed back to it as the
     * preselection and cleared once they have been delivered to the page.
     */
    public ArrayList<String> images;
    public FileChooserChromeClient chromeClient;
    /**
     * These three request codes are matched in onActivityResult to route results to chromeClient.
     * Changing one here changes both the launch and the routing together.
     */
    public int imageRequestCode = 1001;
    public int videoRequestCode = 1002;
    public int REQUEST_SELECT_FILE = 1003;
    public View rootView;
    public String time;
    /**
     * Upper limit for the image selector. It defaults to 6 and is replaced by each
     * PhotoNumberEvent.
     */
    public int maxSelectCount = 6;
    public String font;
    /**
     * Static, so one pending upload callback is shared by every instance of every subclass. A new
     * chooser request first answers any pending one with null.
     */
    public static ValueCallback<Uri[]> uploadMessage;

    @SuppressLint("HandlerLeak")
    public Handler handler = new BaseWebViewHandler(this);

    /**
     * Routes navigation and turns load failures into the offline view.
     */
    public class ActivityWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Legacy callback. Only ERROR_CONNECT leaves the page untouched; every other error
            // code calls showOffLine.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == WebViewClient.ERROR_CONNECT) {
            } else {
                showOffLine();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load, so no page with an SSL error is shown.
            handler.cancel();
        }

        public final void loadUrlAsync(WebView view, String url) {
            // Starts a new thread for each call, running WebViewLoadRunnable with this client, the
            // view and the URL.
            new Thread(new WebViewLoadRunnable(this, view, url)).start();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 21 and up, any URL that is not http or https goes to the system as
            // ACTION_VIEW. For example, "tel:123" starts the dialer and returns true. If no app
            // can take the intent, handler gets message 1 and false is returned, so the WebView
            // handles it itself. http and https URLs are loaded through loadUrlAsync and true is
            // returned, so the WebView does not load them directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    boolean flag = false;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        flag = true;
                    } catch (Exception e) {
                        handler.sendEmptyMessage(1);
                        e.printStackTrace();
                    }
                    return flag;
                } else {
                    loadUrlAsync(view, url);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This newer overload also ignores ERROR_HOST_LOOKUP, so a DNS failure does not show
            // the offline view here.
            if (error.getErrorCode() == WebViewClient.ERROR_CONNECT || error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
            } else {
                showOffLine();
            }
        }
    }

    /**
     * Handles new-window requests, load progress and file uploads for the page.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        /**
         * Gives helpers built with this client, such as WebViewUrlClient, access to the outer
         * activity.
         */
        public final BaseWebViewActivity activity = BaseWebViewActivity.this;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Because setSupportMultipleWindows is on, a window.open or target=_blank request
            // lands here. The new WebView is handed back through the transport message and is
            // never added to a layout here. Returning true tells the page that a window was
            // supplied.
            WebView webView = new WebView(view.getContext());
            WebViewUrlClient client = new WebViewUrlClient(this);
            webView.setWebViewClient(client);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // When a load completes, the stored font is re-sent through nativeChangeFont, so a
            // choice made earlier survives navigation. After that, the loading view is swapped for
            // the web view.
            if (newProgress == 100) {
                String font = SpUtils.getString(BaseWebViewActivity.this, FONT_KEY, null);
                if (font != null) {
                    webView.callHandler("nativeChangeFont", new String[]{font});
                }
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // WebView expects each callback to be answered exactly once, so an unanswered earlier
            // request is completed with null before it is replaced.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            BaseWebViewActivity.this.webView.hasJavascriptMethod("getUploadType", result -> {
                if (result) {
                    BaseWebViewActivity.this.webView.callHandler("getUploadType", data -> {
                        if ("video".equals(data)) {
                            Intent intent1 = new Intent();
                            intent1.setType("video/*");
                            intent1.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent1, videoRequestCode);
                        } else {
                            me.nereo.multi_image_selector.MultiImageSelector.create(BaseWebViewActivity.this)
                                    .showCamera(false)
                                    .count(maxSelectCount)
                                    .multi()
                                    .origin(images)
                                    .start(BaseWebViewActivity.this, imageRequestCode);
                        }
                    });
                } else {
                    uploadMessage = filePathCallback;
                    Intent intent = fileChooserParams.createIntent();
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                }
            });
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleActivityResult(int requestCode, int resultCode, final Intent intent) {
            if (uploadMessage == null) {
                return;
            }
            if (intent == null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            if (requestCode == imageRequestCode) {
                // The selector returns plain file paths under "select_result". Each path is turned
                // into a content Uri, so two paths give a Uri array of length 2.
                images = intent.getStringArrayListExtra("select_result");
                if (images == null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                    return;
                }
                Uri[] uris = new Uri[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    uris[i] = FileUtils.getUriForFile(FileUtils.getContext(), new File(images.get(i)));
                }
                uploadMessage.onReceiveValue(uris);
                uploadMessage = null;
                // Cleared only after the Uris have been built, so the next selector launch starts
                // with nothing preselected.
                images.clear();
            } else if (requestCode == videoRequestCode) {
                Uri uri = intent.getData();
                Uri[] uris = new Uri[]{uri};
                uploadMessage.onReceiveValue(uris);
                uploadMessage = null;
            } else if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                // parseResult gives null when resultCode is not RESULT_OK, and passing that on
                // cancels the upload in the page.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

                uploadMessage.onReceiveValue(results);
                uploadMessage = null;
            }
        }
    }

    /**
     * The download and decode run on a new thread, then the result is handled on the UI thread.
     * The dialog is shown whether or not a code is found: show(true) adds the open-QR option only
     * when at least one result exists. Any exception leaves qrResults null, and that leads to
     * show(false).
     */
    public final void decodeQrFromPicUrl() {
        if (qrChecked) return;
        (new Thread(() -> {
            try {
                qrResults = null;
                qrResults = QrCodeDecoder.decode(downloadBitmap(picUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                // Checked again on the UI thread because two decodes started before either
                // finishes would both get here. Only the first one shows the dialog.
                if (qrChecked) return;
                if (qrResults != null && qrResults.length > 0) {
                    show(true);
                } else {
                    show(false);
                }
                qrChecked = true;
            });
        })).start();
    }

    /**
     * Plain GET with a 5000 ms connect timeout. Any status other than 200 gives null, and
     * decodeStream can also give null for data it cannot read. Either way, the QR decode receives
     * null.
     */
    public Bitmap downloadBitmap(String urlstr) throws Exception {
        URL url = new URL(urlstr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(5000);
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            try (InputStream inputStream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        }
        return null;
    }

    /**
     * Static accessors let helper classes that only hold an instance read its handler, request
     * codes and selection limit.
     */
    public static Handler getHandler(BaseWebViewActivity instance) {
        return instance.handler;
    }

    public static int getImageRequestCode(BaseWebViewActivity instance) {
        return instance.imageRequestCode;
    }

    public static int getVideoRequestCode(BaseWebViewActivity instance) {
        return instance.videoRequestCode;
    }

    public static int getFileRequestCode(BaseWebViewActivity instance) {
        return instance.REQUEST_SELECT_FILE;
    }

    public static int getMaxSelectCount(BaseWebViewActivity instance) {
        return instance.maxSelectCount;
    }

    @Override
    public void initView() {
        // The share view is created here and reused by jsShare, closeShareView and shareResult.
        shareView = new ShareView(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Called from onCreate in this order: initWebView, initPageData, initPageListeners.
     */
    public abstract void initWebView();

    public abstract void initPageData();

    public abstract void initPageListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWebView();
        initPageData();
        initPageListeners();
        // Exposes JsBridge's methods to page script in the default namespace.
        webView.addJavascriptObject(new JsBridge(this), null);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        String appCachePath = getCacheDir().getPath();
        settings.setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, the page may not load http resources when it was loaded over https.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Needed for window.open requests to reach onCreateWindow.
        settings.setSupportMultipleWindows(true);
        // Downloads are handed to an external app as ACTION_VIEW. A failure to start one sends
        // message 1, the same as unhandled URL schemes.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                handler.sendEmptyMessage(1);
                e.printStackTrace();
            }
        });

        // Kept in a field because onActivityResult forwards upload results to this exact instance.
        chromeClient = new FileChooserChromeClient();
        webView.setWebViewClient(new ActivityWebViewClient());
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public void onDestroy() {
        // Pending message 1 is dropped before the web view is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeMessages(1);
        webView.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoNumber(PhotoNumberEvent event) {
        this.maxSelectCount = event.getNumber();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFont(FontChangeEvent event) {
        font = event.getFont();
        SpUtils.putString(this, FONT_KEY, font);
        webView.callHandler("nativeChangeFont", new String[]{font});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsShare(JsShareModel model) {
        // An empty image URL is normalized to null before the share view gets it. The view is
        // anchored to rootView.
        String imageUrl = model.getImage();
        if (StringUtils.isEmpty(imageUrl)) {
            imageUrl = null;
        }
        shareView.setShareData(model.getUrl(), model.getTitle(), model.getDescription(), imageUrl);
        shareView.show(rootView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeShareView(ShareViewCloseEvent event) {
        if (shareView != null) {
            shareView.dismiss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    webView.callHandler("nativeScanFinished", new String[]{result});
                } else if (bundle.getInt("result_type") == 2) {
                    toast("解析二维码失败");
                }
            }
        } else if (requestCode == 100) {
            if (!TextUtils.isEmpty(Constant.usertoken)) {
                webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
            }
        } else if (requestCode == imageRequestCode || requestCode == videoRequestCode
                || requestCode == REQUEST_SELECT_FILE) {
            chromeClient.handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 10103 || requestCode == 10104) {
            if (resultCode == RESULT_OK) {
                com.tencent.tauth.Tencent.handleResultData(data, new ActionResultListener());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioArticleEvent(Article event) {
        Log.d("lzb", "onAudioArticleEvent==");
        // Each Article event builds a new dialog and replaces downloadDialog. Later download
        // events act on this latest dialog.
        ArticleDownloader downloader = ArticleDownloader.get();
        ArticleDownloadCallback callback = new ArticleDownloadCallback(BaseWebViewActivity.this, downloader, event);
        downloadDialog = new DownloadDialog(BaseWebViewActivity.this,
                callback);
        downloadDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioDownloadEvent(AudioDownloadEventModel model) {
        // No-space and failure events dismiss the dialog right away. Success and cancel events
        // update it and post message 0 after 2000 ms. All four branches assume an Article event
        // has already set downloadDialog.
        if (model.getEventType() == AudioDownloadEventModel.NO_MORE_SPACE) {
            Toast.makeText(BaseWebViewActivity.this,
                    "无法创建目录，请检查您的手机存储空间", Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        } else if (model.getEventType() == AudioDownloadEventModel.DOWNLOAD_SUCCESS) {
            downloadDialog.onDownloadSuccess();
            Toast.makeText(BaseWebViewActivity.this, "下载成功", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else if (model.getEventType() == AudioDownloadEventModel.DOWNLOAD_FAILURE) {
            Toast.makeText(BaseWebViewActivity.this, "下载失败,请重试", Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        } else if (model.getEventType() == AudioDownloadEventModel.DOWNLOAD_CANCEL) {
            downloadDialog.onDownloadCancel();
            Toast.makeText(BaseWebViewActivity.this, "已取消下载", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadComments(CommentsRefreshEvent commentsRefreshEvent) {
        // Asks the page to reload its detail view, with no arguments.
        webView.callHandler("reloadDetailPage", new Object[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentSubmittedEvent event) {
        toast("评论成功，等待审核");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(MessageEvent event) {
        // The share view is closed first, then the page is told whether the share succeeded or
        // failed.
        shareView.dismiss();
        if (event.isSuccess()) {
            webView.callHandler("nativeShareSuccess", new String[0]);
        } else {
            webView.callHandler("nativeShareFailed", new String[0]);
        }
    }

    /**
     * Builds a full-width dialog at the bottom of the screen. Save image is always offered; open
     * QR is offered only when visibleOpen is true.
     */
    public final void show(boolean visibleOpen) { // 显示图片操作底部弹框
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content, null, false);

        TextView saveImg = (TextView) contentView.findViewById(R.id.tv_save_image);
        saveImg.setText(R.string.save_image);
        saveImg.setTextColor(Color.parseColor("#303133"));

        TextView openQr = (TextView) contentView.findViewById(R.id.tv_open_qr);
        openQr.setTextColor(Color.parseColor("#303133"));
        openQr.setText(R.string.open_qr);
        if (visibleOpen) {
            openQr.setVisibility(View.VISIBLE);
        } else {
            openQr.setVisibility(View.GONE);
        }

        TextView dismiss = (TextView) contentView.findViewById(R.id.tv_dismiss_bottom_sheet);
        dismiss.setTextColor(Color.parseColor("#303133"));
        saveImg.setOnClickListener(v -> {
            ImageSaver.saveImage(this, picUrl);
            bottomDialog.dismiss();
        });
        openQr.setOnClickListener(v -> {
            // More than one result opens a picker list. A single result opens directly in a
            // browser, but only if its text starts with "http", which also matches https;
            // otherwise a toast is shown.
            if (qrResults != null && qrResults.length > 1) {
                showQrResults(qrResults);
            } else {
                if (qrResults[0].getText().startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(qrResults[0].getText());
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "无法使用浏览器打开", Toast.LENGTH_LONG).show();
                }
            }
            bottomDialog.dismiss();
        });
        dismiss.setOnClickListener(v -> bottomDialog.dismiss());
        bottomDialog.setContentView(contentView);

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 获取对应窗口的属性，可以设置弹出框的宽高等信息
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        bottomDialog.show();
        // The dismiss listener is attached after show, so it runs when the dialog closes by any
        // route.
        bottomDialog.setOnDismissListener(new ScreenshotDismissListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottom(OpenBottomEvent event) { // 识别图片二维码后显示底部弹出框
        // picUrl has to be set before decodeQrFromPicUrl runs, because the background thread reads
        // it when it downloads the image.
        this.picUrl = event.getPicUrl();
        decodeQrFromPicUrl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(CommentErrorEvent event) {
        // A toast is shown only when the event carries a non-empty message.
        if (event != null) {
            String msg = event.getErrorMsg();
            if (!TextUtils.isEmpty(msg)) {
                toast(msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webViewClose(WebViewCloseEvent event) {
        if (webView != null) {
            // Asks whether the page defines reloadCommentPage. ReloadCommentConsumer receives the
            // boolean answer.
            webView.hasJavascriptMethod("reloadCommentPage", new ReloadCommentConsumer(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SessionDataEvent event) {
        // Passes the event's content string straight to the page.
        webView.callHandler("nativeGetBackSessionData", new String[]{event.getContent()});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LogoutEvent event) {
        // Tells the page that the user logged out, with no arguments.
        webView.callHandler("userLogout", new String[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginCancelEvent event) {
        // Tells the page that login was cancelled, so it can leave any waiting state.
        webView.callHandler("cancelLogin", new String[0]);
    }

    public final void showQrResults(Result[] qrResults) {
        String[] list = new String[qrResults.length];

        for (int i = 0; i < qrResults.length; i++) {
            list[i] = qrResults[i].getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(list, (dialog1, which1) -> {
            if (list[which1].startsWith("http")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(list[which1]);
                intent.setData(uri);
                startActivity(intent);
            } else {
                Toast.makeText(BaseWebViewActivity.this, "无法使用浏览器打开", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }
}
