package app.home.handler;

import android.os.Handler;
import android.os.Message;

import com.veldato.bijie.fragment.ConveniceServiceFragment;
import com.veldato.module.common.Model.AirQualityBean;
import com.veldato.module.common.Model.NowWeatherBean;
import com.veldato.module.common.Model.WeatherDataBean;

/**
 * Applies results that network callbacks stored on the fragment, choosing the work by message
 * code. Code 1 sets the PM2.5 index, 2 sets today's temperature range, 3 sets the current
 * condition, 4 reloads, and 5 is the fallback after a permission refusal. Each data branch updates
 * the weather view only when its stored bean is non-null and its code is 0.
 */
public class ConveniceServiceHandler extends Handler {

    public final ConveniceServiceFragment fragment;

    public ConveniceServiceHandler(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {

            // Any code other than 0, or a missing data or aqi object, leaves the pollution index
            // untouched.
            if(fragment.airQualityData !=null && fragment.airQualityData.getCode() == 0){

                AirQualityBean.Data data  = fragment.airQualityData.getData();
                if(data != null){

                    AirQualityBean.Data.Aqi aqi = data.getAqi();
                    if(aqi != null){
                        fragment.getWeatherView().setWeatherPollutionIndex(aqi.getPm25());
                    }

                }
            }

        } else if (msg.what == 2) {

            if(fragment.weatherDataBean != null && fragment.weatherDataBean.getCode() == 0){

                WeatherDataBean.DataBean data = fragment.weatherDataBean.getData();
                if(data != null && data.getForecast() != null && !data.getForecast().isEmpty()){
                    // Only the first forecast entry is used. The null and empty checks above keep
                    // get(0) in range.
                    WeatherDataBean.DataBean.ForecastBean weatherForecast = data.getForecast().get(0);

                    if(weatherForecast != null){
                        fragment.getWeatherView().setTemperatureRange(weatherForecast.getTempDay(), weatherForecast.getTempNight());
                    }
                }

            }

        } else if(msg.what == 3) {
            if(fragment.nowWeatherDataBean != null && fragment.nowWeatherDataBean.getCode() == 0){
                NowWeatherBean.DataBean data = fragment.nowWeatherDataBean.getData();
                if(data != null){

                    // Temperature, condition text and condition id all come from the same
                    // condition object and are passed to the view together.
                    String temp = data.getCondition().getTemp();
                    String condition = data.getCondition().getCondition();
                    String conditionId = data.getCondition().getConditionId();
                    fragment.getWeatherView().setNowCondition(temp,condition,conditionId);
                }

            }
        } else if(msg.what == 4) {

            fragment.reLoadData();

        } else if(msg.what == 5) {

            // After permission is refused, a fixed city code replaces the located one before the
            // three loads run, so they all query that city.
            fragment.toast("拒绝权限可能导致某些功能的正常使用");
            fragment.mCityCode = "2998";
            fragment.loadWeather();
            fragment.loadAirQualityData();
            fragment.loadWeatherForecast();
        }
    }
}
