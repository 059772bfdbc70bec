package com.veldato.module.common.Model;

/**
 * Air quality answer of the weather service; code 0 means success.
 */
public class AirQualityBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Air quality data.
     */
    public static class Data {
        private Aqi aqi;

        public Aqi getAqi() {
            return aqi;
        }

        /**
         * Air quality index values.
         */
        public static class Aqi {
            private String pm25;

            public String getPm25() {
                return pm25;
            }
        }
    }
}
