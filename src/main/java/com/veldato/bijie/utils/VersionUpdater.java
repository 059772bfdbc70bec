package com.veldato.bijie.utils;

public class VersionUpdater {
}
