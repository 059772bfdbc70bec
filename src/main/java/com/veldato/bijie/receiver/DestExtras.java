package com.veldato.bijie.receiver;

public class DestExtras {
}
