package com.veldato.module.common.Model;

/**
 * A convenience service entry.
 */
public class ItemConveniceService {
}
