package com.veldato.bijie.activity;

public class DemandChildActivity {
}
