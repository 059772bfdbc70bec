package app.home.handler;

import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.Model.AirQualityBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * OkHttp callback that parses the air-quality response with Gson into the fragment's
 * airQualityData, then posts message 1. The fragment's handler reads that field when the message
 * arrives. A failure only prints a message, so the view is left unchanged.
 */
public class AirQualityCallback implements Callback {

    public final ConveniceServiceFragment fragment;

    public AirQualityCallback(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("空气质量请求错误");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Runs on OkHttp's thread, so the result is stored first and the view is updated only
        // through the handler message.
        String responseData = response.body().string();
        Gson gson = new Gson();
        fragment.airQualityData = gson.fromJson(responseData, AirQualityBean.class);
        fragment.getHandler().sendEmptyMessage(1);

    }
}
