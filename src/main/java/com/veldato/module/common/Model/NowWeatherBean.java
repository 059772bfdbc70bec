/*
 * Mirrors the weather service's current-conditions reply as nested classes: a code, then data,
 * then a condition holding the temperature, condition text and condition id.
 */
package com.veldato.module.common.Model;

/**
 * Current conditions answer of the weather service; code 0 means success.
 */
public class NowWeatherBean {
    private int code;
    /**
     * Read data only after checking getCode, since code 0 alone marks success.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Current conditions data.
     */
    public static class DataBean {
        private ConditionBean condition;

        public ConditionBean getCondition() {
            return condition;
        }

        /**
         * Current temperature and condition.
         */
        public static class ConditionBean {
            /**
             * The temperature arrives as a String and must be parsed before any arithmetic.
             */
            private String temp;
            private String condition;
            private String conditionId;

            public String getTemp() {
                return temp;
            }

            public String getCondition() {
                return condition;
            }

            public String getConditionId() {
                return conditionId;
            }
        }
    }
}
