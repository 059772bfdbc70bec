package app.core.common.support.util;

public class SocialAuthHelper {
}
