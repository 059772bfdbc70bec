/*
 * Models a weather reply whose data holds a list of daily forecasts. Each forecast gives its day
 * and night temperatures as strings.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * Forecast answer of the weather service; code 0 means success.
 */
public class WeatherDataBean {
    private int code;
    /**
     * Null when never set, so callers check code and null before reading the forecast.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Forecast data.
     */
    public static class DataBean {
        private List<ForecastBean> forecast;

        public List<ForecastBean> getForecast() {
            return forecast;
        }

        /**
         * One day of the forecast.
         */
        public static class ForecastBean {
            /**
             * Kept as a String, so a caller parses it before doing any arithmetic.
             */
            private String tempDay;
            private String tempNight;

            public String getTempDay() {
                return tempDay;
            }

            public String getTempNight() {
                return tempNight;
            }
        }
    }
}
