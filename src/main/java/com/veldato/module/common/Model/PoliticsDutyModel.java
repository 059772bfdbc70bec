package com.veldato.module.common.Model;

/**
 * A duty of a politics figure.
 */
public class PoliticsDutyModel {
}
