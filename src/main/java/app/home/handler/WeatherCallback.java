package app.home.handler;

import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.Model.WeatherDataBean;
import com.google.gson.Gson;

import java.io.IOException;

import m.T;
import m.i_2;
import m.j_2;

/**
 * On success, stores the parsed forecast on the fragment and sends message 2 so
 * ConveniceServiceHandler applies it. On failure, it only prints a message.
 */
public class WeatherCallback implements j_2 {

    public final ConveniceServiceFragment fragment;

    public WeatherCallback(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(i_2 call, IOException e) {
        System.out.println("获取天气数据请求错误");
    }

    @Override
    public void onResponse(i_2 call, T response) throws IOException {
        String responseData = response.body().string();
        Gson gson = new Gson();
        fragment.weatherDataBean = gson.fromJson(responseData, WeatherDataBean.class);
        fragment.getHandler().sendEmptyMessage(2);

    }
}
