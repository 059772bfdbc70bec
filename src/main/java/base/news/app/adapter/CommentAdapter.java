/*
 * Shows comments under a single header row. Position 0 is inflated from the header layout, and
 * every later position N binds comments[N-1] with the author's name, formatted time, text and
 * avatar. The list is held by reference, so callers change it and notify the adapter themselves.
 */
package base.news.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.CommentItem;

import java.util.List;

import base.news.lib.common.util.DateFormatUtil;

/**
 * Comments under a heading: item 0 is the heading, so one item means no comments.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER = 0, COMMENT = 1;
    public final List<CommentItem> comments;
    public final Context context;

    public CommentAdapter(List<CommentItem> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header has no fields, so an anonymous ViewHolder is enough; onBindViewHolder
        // recognises it by its not being a Holder and leaves it as inflated.
        if (viewType == HEADER) return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_comment_header, parent, false)) {
        };
        return new Holder(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof Holder)) return;
        // Shifted by one for the header: position 1 shows comments.get(0), and position 5 shows
        // comments.get(4).
        CommentItem item = comments.get(position - 1);
        Holder h = (Holder) holder;
        h.name.setText(item.getUsername());
        h.time.setText(DateFormatUtil.formatDateTime(item.getCreatetime()));
        h.content.setText(item.getContent());
        // Glide loads the avatar asynchronously, bound to the adapter's context.
        Glide.with(context).load(item.getHead_url()).into(h.avatar);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty comments list still gives a count of 1 and
        // shows the heading.
        return comments.size() + 1;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name, time, content;

        public Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.comment_avatar);
            name = view.findViewById(R.id.comment_name);
            time = view.findViewById(R.id.comment_time);
            content = view.findViewById(R.id.comment_content);
        }
    }
}
