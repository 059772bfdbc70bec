package com.veldato.module.common.Model;

/**
 * A revelation (news tip) sent by a user.
 */
public class RevelationModel {
}
