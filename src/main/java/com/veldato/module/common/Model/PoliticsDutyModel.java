package com.veldato.module.common.Model;

/**
 * A duty of a politics figure.
 */
public class PoliticsDutyModel {
    private String duty_name;
    private String duty_content;

    public String getDuty_name() {
        return duty_name;
    }

    public String getDuty_content() {
        return duty_content;
    }
}
