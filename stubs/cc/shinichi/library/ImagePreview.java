package cc.shinichi.library;

public class ImagePreview {
}
