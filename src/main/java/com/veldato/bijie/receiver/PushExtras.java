package com.veldato.bijie.receiver;

public class PushExtras {
}
