package common.util;

public class ToastUtils {
}
