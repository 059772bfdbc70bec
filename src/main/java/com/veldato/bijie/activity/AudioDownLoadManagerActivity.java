/*
 * Lists the downloaded audio files that ArticleDownloader reports and lets the user play, delete
 * or download them again. The screen registers with EventBus on create and unregisters on destroy.
 * Every download event reloads the list through initData, which refills the models list that the
 * adapter shares. The bottom bar queues each entry whose file is not yet a regular file on disk.
 * The static helpers take the activity as an explicit argument.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.AudioDownloadEventModel;
import com.veldato.module.common.Model.AudioFileModel;
import com.veldato.module.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.AudioDownloadAdapter;
import app.download.ArticleDownloader;
import app.listeners.AudioDownloadListener;
import common.util.FileUtils;

/**
 * The audio downloads: play, remove, or download again what is unfinished (one or all).
 */
public class AudioDownLoadManagerActivity extends BaseActivity {
    public RecyclerView list;
    public View bottomBar;
    /**
     * Shared by reference with the adapter; initData refills it in place rather than replacing it,
     * so the adapter keeps showing the current list.
     */
    public final List<AudioFileModel> models = new ArrayList<>();
    public AudioDownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTitle(R.string.my_downloads);
        setContentView(R.layout.activity_audio_download);
    }

    @Override
    public void initView() {
        list = $(R.id.audio_list);
        bottomBar = $(R.id.audio_bottom_bar);
        adapter = new AudioDownloadAdapter(models, new AudioDownloadListener(this));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        models.clear();
        models.addAll(ArticleDownloader.list(this));
        adapter.refresh();
        // An empty list swaps in the empty-state page; otherwise the content is shown.
        if (models.isEmpty()) showEmpty(R.string.no_downloads, R.mipmap.ic_empty_data);
        else showContent();
    }

    @Override
    public void initListener() {
        bottomBar.setOnClickListener(v -> {
            ArrayList<AudioFileModel> unfinished = new ArrayList<>();
            // An entry counts as unfinished when getFile() is not an existing regular file. Of
            // three entries with one file missing, only that one is downloaded again.
            for (AudioFileModel model : models) if (!model.getFile().isFile()) unfinished.add(model);
            startDownload(this, unfinished);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioDownloadEvent(AudioDownloadEventModel event) {
        // Only failures get a toast; every event, success or failure, reloads the list from
        // ArticleDownloader.
        if (event.getEventType() == AudioDownloadEventModel.DOWNLOAD_FAILURE) toast(getString(R.string.download_failed));
        initData();
    }

    public static void startDownload(AudioDownLoadManagerActivity activity, ArrayList<AudioFileModel> models) {
        // Passes null for the dialog and the progress bar. With an empty list nothing is queued,
        // but the toast still shows.
        for (AudioFileModel model : models) ArticleDownloader.get().download(null, null, model.getUrl(), model.getTitle());
        activity.toast(activity.getString(R.string.downloading));
    }

    /** Opens the file in an audio player of the device. */
    public static void playFile(AudioDownLoadManagerActivity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is handed over through FileUtils' content URI with an audio MIME type, so any
        // player app can claim it. When none can, startActivity throws and the catch shows a toast
        // instead of crashing.
        intent.setDataAndType(FileUtils.getUriForFile(activity, file), "audio/*");
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.toast("没有App可以打开");
        }
    }

    public static void deleteFile(AudioDownLoadManagerActivity activity, File file) {
        // Reloads the list after removal so the deleted entry leaves the screen.
        ArticleDownloader.remove(activity, file);
        activity.initData();
    }

    public static View getBottomBar(AudioDownLoadManagerActivity activity) {
        return activity.bottomBar;
    }
}
