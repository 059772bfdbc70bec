package wendu.dsbridge;

public class DWebView {
}
