/*
 * Each row's state comes from whether the model's file exists on disk, not from any flag in the
 * model. Every button tap is forwarded to the one AudioItemListener together with that row's
 * model. refresh() redraws all rows and then tells the same listener whether to show the bar. The
 * caller's list is kept by reference, so a caller that changes it calls refresh() to bring the
 * rows and the bar back into agreement.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.AudioFileModel;

import java.util.List;

/**
 * The audio downloads: a finished one can be played or removed, an unfinished one downloaded
 * again. The bottom bar (download all) is shown while some download is unfinished.
 */
public class AudioDownloadAdapter extends RecyclerView.Adapter<AudioDownloadAdapter.Holder> {

    /** What the buttons of an item do. */
    public interface AudioItemListener {
        void onDownload(AudioFileModel model);

        void onPlay(AudioFileModel model);

        void onRemove(AudioFileModel model);

        /**
         * Called by refresh() when every model's file exists, and also when the list is empty.
         */
        void onHideBar();

        void onShowBar();
    }

    /**
     * Held by reference and not copied; adapter positions index straight into it.
     */
    public final List<AudioFileModel> models;
    public final AudioItemListener listener;

    public AudioDownloadAdapter(List<AudioFileModel> models, AudioItemListener listener) {
        this.models = models;
        this.listener = listener;
    }

    /** Shows the list again and the bottom bar if some download is unfinished. */
    public void refresh() {
        // Rows are redrawn before the bar decision, so both reflect the same pass over the list.
        notifyDataSetChanged();
        for (AudioFileModel model : models) {
            // isFile() is false both for a missing path and for a directory, so either counts as
            // unfinished. The loop stops at the first such model.
            if (!model.getFile().isFile()) {
                listener.onShowBar();
                return;
            }
        }
        // Reached only when no model is unfinished.
        listener.onHideBar();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_download, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AudioFileModel model = models.get(position);
        // Evaluated only at bind time, so a download that finishes later shows as done only after
        // a rebind, for example through refresh().
        boolean done = model.getFile().isFile();
        holder.title.setText(model.getTitle());
        holder.state.setText(done ? R.string.download_done : R.string.download_unfinished);
        // Play and download are mutually exclusive: exactly one of the two buttons is visible.
        holder.play.setVisibility(done ? View.VISIBLE : View.GONE);
        holder.download.setVisibility(done ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind, so a recycled holder calls back with the model of
        // its current position.
        holder.play.setOnClickListener(v -> listener.onPlay(model));
        holder.download.setOnClickListener(v -> listener.onDownload(model));
        // Remove is wired in both states.
        holder.remove.setOnClickListener(v -> listener.onRemove(model));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder rather than on each bind.
         */
        public final TextView title, state, play, download, remove;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.audio_title);
            state = view.findViewById(R.id.audio_state);
            play = view.findViewById(R.id.audio_play);
            download = view.findViewById(R.id.audio_download);
            remove = view.findViewById(R.id.audio_remove);
        }
    }
}
