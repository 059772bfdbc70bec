package app.home.handler;

import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.Model.WeatherDataBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * OkHttp callback that parses the forecast response with Gson into the fragment's weatherDataBean,
 * then posts message 2. The fragment's handler reads that field and sets the temperature range. A
 * failure only prints a message, so the view keeps its old values.
 */
public class WeatherCallback implements Callback {

    public final ConveniceServiceFragment fragment;

    public WeatherCallback(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("获取天气数据请求错误");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Runs on OkHttp's thread, so the bean is stored first and the view is updated only
        // through the handler message.
        String responseData = response.body().string();
        Gson gson = new Gson();
        fragment.weatherDataBean = gson.fromJson(responseData, WeatherDataBean.class);
        fragment.getHandler().sendEmptyMessage(2);

    }
}
