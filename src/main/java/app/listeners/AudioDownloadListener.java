/*
 * Forwards item actions from the audio download adapter to the download manager activity:
 * download, play and delete act on one model or its file, and the two bar callbacks toggle the
 * activity's bottom bar.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.AudioDownLoadManagerActivity;
import com.veldato.module.common.Model.AudioFileModel;

import app.adapter.AudioDownloadAdapter;

import java.util.ArrayList;

/**
 * 音频下载管理页适配器点击回调。
 */
public class AudioDownloadListener implements AudioDownloadAdapter.AudioItemListener {
    private final AudioDownLoadManagerActivity activity;

    public AudioDownloadListener(AudioDownLoadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownload(AudioFileModel model) {
        // Wraps the single model in a new list because startDownload takes a list of models.
        ArrayList<AudioFileModel> mAudioFileModels = new ArrayList<>();
        mAudioFileModels.add(model);
        AudioDownLoadManagerActivity.startDownload(activity, mAudioFileModels);
    }

    @Override
    public void onPlay(AudioFileModel model) {
        AudioDownLoadManagerActivity.playFile(activity, model.getFile());
    }

    @Override
    public void onRemove(AudioFileModel model) {
        AudioDownLoadManagerActivity.deleteFile(activity, model.getFile());
    }

    @Override
    public void onHideBar() {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        AudioDownLoadManagerActivity.getBottomBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onShowBar() {
        AudioDownLoadManagerActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
    }
}
