package app.main.common.core.util;

public class BannerTransformer {
}
