/*
 * Builds an OkHttp client with the SSL socket factory and hostname verifier from SslUtils. It then
 * queues a GET for the usable on-demand channel list, sending the app key and user token as
 * headers. DemandChannelCallback handles the reply.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandChannelActivity;
import com.veldato.module.common.Model.Constant;

import common.util.SslUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DemandChannelFetchTask implements Runnable {
    public final DemandChannelActivity activity;

    public DemandChannelFetchTask(DemandChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = Constant.URL + "app/onDemand/getUsableChannelList";
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.sslSocketFactory(SslUtils.getSSLSocketFactory());
        clientBuilder.hostnameVerifier(SslUtils.getHostnameVerifier());
        OkHttpClient client = clientBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("appKey", Constant.appKey);
        builder.addHeader("token", Constant.usertoken);
        builder.url(url);
        // enqueue returns at once. The reply arrives on an OkHttp worker thread, not on the thread
        // that ran this task.
        client.newCall(builder.build()).enqueue(new DemandChannelCallback(this));
    }
}
