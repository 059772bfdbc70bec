package app.adapter;

public class AudioDownloadAdapter {
}
