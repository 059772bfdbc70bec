package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

public class ColorTransitionPagerTitleView {
}
