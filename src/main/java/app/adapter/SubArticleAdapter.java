/*
 * Binds each ListBean into a row and forwards taps through onSubArticleClick. Its default
 * implementation calls onArticleSelected, so a listener can override either method.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.SubArticleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles of subscriptions: title, source and time, and the picture when there is one.
 */
public class SubArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts empty and is replaced by reference in setData.
     */
    private List<SubArticleModel.ListBean> data = new ArrayList<>();
    private OnSubArticleClickListener listener;

    public SubArticleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SubArticleModel.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnSubArticleClickListener(OnSubArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_article, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubArticleModel.ListBean bean = data.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.sub_article_title)).setText(bean.getTitle());
        ((TextView) item.findViewById(R.id.sub_article_info)).setText(bean.getSource() + "  " + bean.getPubtime());
        ImageView image = item.findViewById(R.id.sub_article_image);
        // The picture is hidden when the image address is null or empty.
        image.setVisibility(TextUtils.isEmpty(bean.getImage()) ? View.GONE : View.VISIBLE);
        Glide.with(context).load(bean.getImage()).into(image);
        item.setOnClickListener(v -> {
            // With no listener, taps do nothing.
            if (listener != null) listener.onSubArticleClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** A tap on an article; a listener implements one of the two names. */
    public interface OnSubArticleClickListener {
        /**
         * Forwards to onArticleSelected by default; overriding this method bypasses that
         * forwarding.
         */
        default void onSubArticleClick(SubArticleModel.ListBean bean) {
            onArticleSelected(bean);
        }

        /**
         * Does nothing by default, so a listener that overrides neither method ignores taps.
         */
        default void onArticleSelected(SubArticleModel.ListBean bean) {
        }
    }
}
