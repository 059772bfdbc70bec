/*
 * OkHttp callback that parses the weather response into NowWeatherBean, stores it on the fragment,
 * and then signals the fragment's weather handler.
 */
package app.home.handler;

import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.Model.NowWeatherBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NowWeatherCallback implements Callback {

    private final ConveniceServiceFragment fragment;

    public NowWeatherCallback(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure only prints a fixed message; the fragment is not updated.
        System.out.println("获取实时天气错误");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so it can be called only once per response.
        String resultJson = response.body().string();
        Gson gson = new Gson();
        ConveniceServiceFragment.setNowWeather(fragment, gson.fromJson(resultJson, NowWeatherBean.class));
        // The value is stored before the message is sent, so whatever handles code 3 finds the new
        // value.
        ConveniceServiceFragment.getWeatherHandler(fragment).sendEmptyMessage(3);
    }
}
