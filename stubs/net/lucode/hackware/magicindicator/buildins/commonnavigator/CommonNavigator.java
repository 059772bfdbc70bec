package net.lucode.hackware.magicindicator.buildins.commonnavigator;

public class CommonNavigator {
}
