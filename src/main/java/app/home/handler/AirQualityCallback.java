package app.home.handler;

import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.Model.AirQualityBean;
import com.google.gson.Gson;

import java.io.IOException;

import m.T;
import m.i_2;
import m.j_2;

/**
 * On success, stores the parsed air quality data on the fragment and sends message 1 so
 * ConveniceServiceHandler applies it. On failure, it only prints a message.
 */
public class AirQualityCallback implements j_2 {

    public final ConveniceServiceFragment fragment;

    public AirQualityCallback(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(i_2 call, IOException e) {
        System.out.println("空气质量请求错误");
    }

    @Override
    public void onResponse(i_2 call, T response) throws IOException {
        String responseData = response.body().string();
        Gson gson = new Gson();
        fragment.airQualityData = gson.fromJson(responseData, AirQualityBean.class);
        fragment.getHandler().sendEmptyMessage(1);

    }
}
