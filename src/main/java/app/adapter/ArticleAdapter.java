/*
 * Binds a list of Article objects into item_article rows that show a title, a cover image and two
 * text lines. What the two lines contain depends on the type passed to the constructor.
 * onCreateViewHolder inflates a row, and the holder looks up its four views once. onBindViewHolder
 * reads mList at the position, fills those views and sets a click listener that opens the article
 * through ArticleNavigator.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.main.util.ArticleNavigator;
import app.news.main.util.TimeFormatter;
import app.news.main.widget.ImageTransformation;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class ArticleAdapter
        extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    public Context context;
    public List<Article> mList;
    /**
     * Layout mode. 0 shows creation time and view count; any other value shows the source and the
     * update time.
     */
    public int type = 0;
    public ArticleAdapter(Context context, int type, List<Article> list) {
        this.context = context;
        this.type = type;
        mList = list;
    }

    /**
     * Only the reference is replaced. The adapter is not notified, so the caller must call a
     * notify method before the new list appears.
     */
    public void setData(List<Article> list) {
        mList = list;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        Article article = mList.get(position);
        holder.tvTitle.setText(article.getTitle());

        // With type 0 and a count_play of 12, extraView shows the fixed label followed by 12.
        if (type == 0) {
            holder.subtitleView.setText(TimeFormatter.formatTime(article.getCreatetime()));
            holder.extraView.setText("浏览" + article.getCount_play());
        } else {
            holder.subtitleView.setText(article.getSource());
            holder.extraView.setText(TimeFormatter.formatTime(article.getUpdatetime()));
        }

        // The cover is loaded through Glide with ImageTransformation applied. If loading fails,
        // ic_image_error is shown instead.
        RequestBuilder requestBuilder = Glide.with(context).load(article.getCover_photo());
        requestBuilder.transform(new ImageTransformation(context));
        requestBuilder.error(R.mipmap.ic_image_error);
        requestBuilder.into(holder.coverImage);

        // The lambda captures this position's article, so rebinding a recycled holder replaces the
        // listener with one for the new item.
        holder.itemView.setOnClickListener(v ->{

            ArticleNavigator.openArticle(context, String.valueOf(article.getContent_type()), article.getArticleid());

        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        // onBindViewHolder relies on positions staying below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ArticleAdapter.ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false));
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView tvTitle;
        public TextView subtitleView;
        public TextView extraView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            extraView = itemView.findViewById(R.id.tv_extra);
            coverImage = itemView.findViewById(R.id.iv_cover);
        }

    }

}
