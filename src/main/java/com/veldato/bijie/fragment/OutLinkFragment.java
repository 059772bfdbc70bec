/*
 * Shows a web page from the "url" argument in a DWebView under a title bar, and offers a bottom
 * dialog for an image the page reports through an OpenBottomEvent. showBottom stores that image
 * address in picUrl, and fetchQrCodes downloads and decodes it on a worker thread, then returns to
 * the UI thread to open the dialog through show. The worker and the dialog share results and
 * hasShown, so only one dialog opens while hasShown is true.
 */
package com.veldato.bijie.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import com.veldato.bijie.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseFragment;
import com.google.zxing.Result;
import com.mingle.widget.LoadingView;

import app.home.handler.OutLinkDismissListener;
import app.home.handler.OutLinkWebViewClient;
import app.main.ui.util.ImageSaver;
import app.main.ui.util.JsBridge;
import app.home.common.base.util.NetworkUtil;
import app.main.common.core.util.QrCodeDecoder;
import app.main.common.core.util.TitleBarHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class OutLinkFragment extends BaseFragment {
    public DWebView webView;
    public LoadingView loadingView;
    public String url;
    public TextView titleView;
    public String title;
    /**
     * QR results for the current picUrl, written on the worker thread and read on the UI thread;
     * show checks them for null and for length.
     */
    public Result[] results = null;
    public String picUrl;
    public WebChromeClient chromeClient;
    /**
     * While true, fetchQrCodes returns at once and a finished worker drops its result; it is set
     * right after a dialog opens.
     */
    public boolean hasShown = false;
    public String time;
    public ValueCallback<Uri[]> uploadMessage;
    public int REQUEST_SELECT_FILE = 1003;

    /**
     * Fetches the image with a GET and a 5-second connect timeout. Only a 200 response is decoded
     * and any other status returns null. Network and URL errors are thrown, and BitmapFactory
     * returns null for bytes it cannot decode.
     */
    public Bitmap downloadBitmap(String url) throws Exception {
        URL mURL = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            try (InputStream inputStream = conn.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        }
        return null;
    }

    /**
     * Puts title and url under the keys that initView reads back, so both survive the fragment
     * being recreated.
     */
    public static OutLinkFragment getInstance(String title, String url) {
        OutLinkFragment sf = new OutLinkFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        sf.setArguments(args);
        return sf;
    }


    @Override
    public View initView() {
        title = getArguments().getString("title");
        url = getArguments().getString("url");
        View view = View.inflate(getActivity(), R.layout.fragment_out_link, null);
        titleView = view.findViewById(R.id.title);
        loadingView = view.findViewById(R.id.loading_view);
        webView = view.findViewById(R.id.webview);

        statefulLayout = view.findViewById(R.id.stateful_layout);
        ImageView back = view.findViewById(R.id.back);
        back.setVisibility(View.GONE);
        titleView.setTextColor(Color.parseColor(Constant.titleColor));

        titleView.setText(title);

        // The client and the JsBridge are attached before initData loads the url, so the first
        // page already has them.
        webView.setWebViewClient(new OutLinkWebViewClient(this));
        webView.addJavascriptObject(new JsBridge(getActivity()), null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);//必须打开h5本地存储
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        chromeClient = new FileChooserChromeClient();
        webView.setWebChromeClient(chromeClient);

        applyTopMenu(view);

        new TitleBarHelper(getActivity(), view);

        return view;
    }

    /**
     * Runs after initView sets the default title colour, so a configured top menu overrides it.
     * The top font size is halved, so a configured 32 becomes 16.
     */
    public void applyTopMenu(View view) {
        if (Constant.isConfiguration && Constant.config != null) {
            RelativeLayout lay = view.findViewById(R.id.top_bar);
            setTopbg(Constant.frame.getTop_bg_url(), lay);
            TopMuneBean topMune = Constant.config.getBaseConfiguration().getTopMenu();
            if (topMune != null) {
                titleView.setTextColor(Color.parseColor(topMune.getColor_text_TopMenu()));
                titleView.setTextSize((float) topMune.getFontSize_text_TopMenu() / 2);
            }
        }
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Offline shows the offline state. Online, a null or empty url shows the empty state
        // instead of loading a blank page.
        if (NetworkUtil.isConnected()) {
            if (TextUtils.isEmpty(url)) {
                showEmpty(R.string.no_content, R.mipmap.ic_empty_data);
            } else {
                webView.loadUrl(url);
            }
        } else {
            showOffLine();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any download or decode exception is printed and leaves results null, which opens the dialog
     * without the open action.
     */
    public final void fetchQrCodes() {
        if (hasShown) {
            return;
        }
        new Thread(() -> {
            try {
                // Cleared first, so a failure cannot leave codes from an earlier image.
                results = null;
                results = QrCodeDecoder.decode(downloadBitmap(picUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // Both conditions are checked again because another worker may have shown a
                // dialog, or the fragment may have detached, before this task ran. For example,
                // one result gives show(true), and a null or empty array gives show(false).
                if (hasShown || getActivity() == null) return;
                if (results != null && results.length > 0) {
                    show(true);
                } else {
                    show(false);
                }
                hasShown = true;
            });
        }).start();
    }

    /**
     * The open action is visible only for hasQrCode, which fetchQrCodes passes only for a
     * non-empty results array, so its click handler can read results[0].
     */
    public final void show(boolean hasQrCode) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_qr_code, null, false);
        TextView qrCodeSave = viewDialog.findViewById(R.id.dialog_save);
        qrCodeSave.setText(R.string.save_image);
        qrCodeSave.setTextColor(Color.parseColor("#303133"));
        TextView qrCodeOpen = viewDialog.findViewById(R.id.dialog_open);
        qrCodeOpen.setTextColor(Color.parseColor("#303133"));
        qrCodeOpen.setText(R.string.qr_open);
        if (hasQrCode) {
            qrCodeOpen.setVisibility(View.VISIBLE);
        } else {
            qrCodeOpen.setVisibility(View.GONE);
        }

        TextView qrCodeCancel = viewDialog.findViewById(R.id.dialog_cancel);
        qrCodeCancel.setTextColor(Color.parseColor("#303133"));
        qrCodeSave.setOnClickListener(v -> {
            ImageSaver.saveImage(getActivity(), picUrl);
            dialog.dismiss();
        });
        qrCodeOpen.setOnClickListener(v -> {
            // Two or more codes go to a chooser, and one code opens directly. Only text starting
            // with "http", which includes https, goes to a browser through ACTION_VIEW. Anything
            // else shows a toast.
            if (results != null && results.length > 1) {
                showResultChooser(results);
            } else {
                if (results[0].getText().startsWith("http")) {
                    //如果是http打开浏览器
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(results[0].getText());
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
                }
            }
            dialog.dismiss();
        });
        qrCodeCancel.setOnClickListener(v -> dialog.dismiss());


        dialog.setContentView(viewDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();

        // The dismiss listener receives this fragment and runs however the dialog closes,
        // including through the three buttons.
        dialog.setOnDismissListener(new OutLinkDismissListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottom(OpenBottomEvent event) {
        // Every registered OutLinkFragment gets the same event, so only the page the user is
        // looking at reacts.
        if (!getUserVisibleHint()) {
            return;
        }
        picUrl = event.getPicUrl();
        fetchQrCodes();
    }

    public final void showResultChooser(Result[] results) {
        String[] links = new String[results.length];
        for (int i = 0; i < results.length; i++) {
            links[i] = results[i].getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setItems(links, (dialog, which) -> {
            if (links[which].startsWith("http")) {
                //如果是http打开浏览器
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(links[which]);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }

    class FileChooserChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the page has loaded, so the loading animation is swapped for the web view.
            if (newProgress == 100) {
                OutLinkFragment.getLoadingView(OutLinkFragment.this).setVisibility(View.GONE);
                OutLinkFragment.getWebView(OutLinkFragment.this).setVisibility(View.VISIBLE);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView
                , ValueCallback<Uri[]> filePathCallback
                , FileChooserParams fileChooserParams) {
            // The picker starts with request code 1003, and returning true tells WebView that the
            // stored callback will be answered. createIntent needs API 21.
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_SELECT_FILE);

            return true;
        }
    }

    public static LoadingView getLoadingView(OutLinkFragment fragment) {
        return fragment.loadingView;
    }

    public static DWebView getWebView(OutLinkFragment fragment) {
        return fragment.webView;
    }
}
