/*
 * The type fixed at construction decides what fills the name slot and whether the avatar shows.
 * Each row holds a horizontal picture strip that gets a new ImageAdapter on every bind. The
 * strip's layout manager and spacing decoration are set once per holder. A reporter link starts
 * ReporterDetailActivity with the ReporterModel as an extra.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.ReporterDetailActivity;
import com.veldato.module.common.Model.ReporterModel;
import com.veldato.module.common.Model.RevelationModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.main.ui.widget.CircleTransform;
import app.widget.SpacingItemDecoration;

/**
 * Revelation rows: topic, text, pictures and time. Type 0 (the hot list) shows who sent each one,
 * type 1 (my revelations) shows its review state. A revelation sent to a reporter names them, and a
 * tap on the name opens the reporter.
 */
public class RevelationAdapter extends RecyclerView.Adapter<RevelationAdapter.RevelationHolder> {
    /**
     * Values for type: TYPE_HOT shows sender name and avatar; any other value takes the TYPE_MINE
     * branch.
     */
    public static final int TYPE_HOT = 0;
    public static final int TYPE_MINE = 1;

    public Context context;
    public int type;
    /**
     * Kept by reference; a null list gives no rows.
     */
    public List<RevelationModel> list;

    public RevelationAdapter(Context context, int type, List<RevelationModel> list) {
        this.context = context;
        this.type = type;
        this.list = list;
    }

    @Override
    public RevelationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RevelationHolder holder = new RevelationHolder(LayoutInflater.from(context).inflate(R.layout.item_revelation, parent, false));
        // Set once when the holder is created, so recycling does not repeat it.
        holder.images.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Added here and not in bind, because decorations accumulate and spacing would grow on
        // each rebind.
        holder.images.addItemDecoration(new SpacingItemDecoration(context, 6));
        return holder;
    }

    @Override
    public void onBindViewHolder(RevelationHolder holder, int position) {
        RevelationModel model = list.get(position);
        if (type == TYPE_HOT) {
            holder.name.setText(model.getUsername());
            // Avatar is cropped to a circle, and the default avatar is shown on load failure.
            Glide.with(context).load(model.getHead_url()).transform(new CircleTransform(context))
                    .error(R.mipmap.ic_avatar_default).into(holder.avatar);
        } else {
            // A status of 1 picks one fixed label; any other status picks the other.
            holder.name.setText(model.getStatus() == 1 ? "已发布" : "审核中");
            // Avatar is hidden in this branch only. Since type never changes, every holder takes
            // the same branch.
            holder.avatar.setVisibility(View.GONE);
        }
        // The topic name is wrapped in # on both sides: "news" becomes "#news#".
        holder.topic.setText("#" + model.getTopic_name() + "#");
        holder.content.setText(model.getContent());
        // createtime is read as epoch milliseconds and shown year first to the minute. A new
        // formatter is built on each bind.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(model.getCreatetime())));
        // A null picture list is treated as empty, which hides the strip.
        List<String> pictures = model.getPictures_Array() == null ? new ArrayList<>() : model.getPictures_Array();
        holder.images.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        // Fixed 100 by 100 image size passed to the image adapter.
        holder.images.setAdapter(new ImageAdapter(context, pictures, 100, 100));
        ReporterModel reporter = model.getReporter();
        // Reset on every bind, so a recycled holder from a row with a reporter hides the link.
        holder.reporter.setVisibility(reporter == null ? View.GONE : View.VISIBLE);
        if (reporter != null) {
            holder.reporter.setText("报料给：" + reporter.getUsername());
            // The listener is attached only when a reporter exists.
            holder.reporter.setOnClickListener(v -> {
                Intent intent = new Intent(context, ReporterDetailActivity.class);
                // Sent under the key "reporterModel".
                intent.putExtra("reporterModel", reporter);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Views are looked up once per holder.
     */
    static class RevelationHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView topic;
        public TextView content;
        public TextView time;
        public TextView reporter;
        public RecyclerView images;

        public RevelationHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            topic = itemView.findViewById(R.id.tv_topic);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            reporter = itemView.findViewById(R.id.tv_reporter);
            images = itemView.findViewById(R.id.rv_images);
        }
    }
}
