package com.veldato.bijie.fragment;

public class SpecialTopicFragment {
}
