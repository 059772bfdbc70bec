/*
 * Shows articles as item_article_card cards with a cover, a title and a creation time.
 * onCreateViewHolder inflates a card, and the holder looks up its three views once.
 * onBindViewHolder reads mList at the position, fills the views and sets a tap listener that opens
 * the article through ArticleNavigator.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.main.util.ArticleNavigator;
import app.news.main.util.TimeFormatter;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class ArticleCardAdapter extends RecyclerView.Adapter<ArticleCardAdapter.CardViewHolder>{

    /**
     * Read at bind time and in getItemCount. After replacing or changing it, call a notify method
     * so the list redraws.
     */
    public List<Article> mList;
    public Context mContext;

    public ArticleCardAdapter(List<Article> list,Context context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        Article article = mList.get(position);

        // No transformation is applied here. A failed load shows ic_image_error in the cover view.
        RequestBuilder requestBuilder = Glide.with(mContext).load(article.getCover_photo());
        requestBuilder.error(R.mipmap.ic_image_error);
        requestBuilder.into(holder.coverImage);
        holder.titleView.setText(article.getTitle());
        holder.timeView.setText(TimeFormatter.formatTime(article.getCreatetime()));
        // Set on every bind with this position's article captured, so a recycled card never opens
        // the previous item.
        holder.itemView.setOnClickListener(v ->{

            ArticleNavigator.openArticle(mContext,String.valueOf(article.getContent_type()),article.getArticleid());
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound until data is set.
        return mList == null ? 0 : mList.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleView;
        public TextView timeView;

        public CardViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_card_cover);
            titleView = itemView.findViewById(R.id.tv_card_title);
            timeView = itemView.findViewById(R.id.tv_card_time);
        }

    }
}
