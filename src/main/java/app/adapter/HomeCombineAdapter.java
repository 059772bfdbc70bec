/*
 * Position 0 is the header row only when hasHeader() is true, and every article position shifts
 * down by that one row. getItemCount, getItemViewType and onBindViewHolder each recompute
 * hasHeader() from the current fields, so they always agree. The setters only assign and never
 * notify, so callers must notify after changing data. The header rebuilds its banner and special
 * strips on every bind and wires two channel entries to listeners made from the fragment.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.bijie.fragment.HomeCombineFragment;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.SpecialTopic;

import java.util.List;

import app.news.main.util.ArticleNavigator;
import app.news.main.util.TimeFormatter;

/**
 * The combined home: a header row with the home data's banners and special topics and the
 * entries of the second and third channel, then one row per article.
 */
public class HomeCombineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and read back by onCreateViewHolder to pick the
     * layout.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ARTICLE = 1;

    public List<Article> articleList;
    public HomeCombineFragment fragment;
    public HomeData homeData;
    public Context context;
    /**
     * Only items 1 and 2 are read here, for the two header channel entries.
     */
    public List<ChannelItem> channelList;
    public ChannelItem homeChannel;
    /** True leaves out the header row. */
    public boolean articlesOnly;

    public HomeCombineAdapter(List<Article> articles, HomeCombineFragment fragment, HomeData homeData, Context context,
                              List<ChannelItem> channelList, ChannelItem homeChannel, boolean articlesOnly) {
        this.articleList = articles;
        this.fragment = fragment;
        this.homeData = homeData;
        this.context = context;
        this.channelList = channelList;
        this.homeChannel = homeChannel;
        this.articlesOnly = articlesOnly;
    }

    public void setArticleList(List<Article> articleList) {
        this.articleList = articleList;
    }

    /**
     * Does the same as setArticleList.
     */
    public void setDataList(List<Article> dataList) {
        this.articleList = dataList;
    }

    public void setHomeData(HomeData homeData) {
        this.homeData = homeData;
    }

    public void setChannelList(List<ChannelItem> channelList) {
        this.channelList = channelList;
    }

    public void setHomeChannel(ChannelItem homeChannel) {
        this.homeChannel = homeChannel;
    }

    public boolean hasHeader() {
        if (articlesOnly) return false;
        // The header appears if banners or specials are non-empty, or if the channel list has at
        // least two items. Example: no homeData and two channels gives a header with only the
        // first channel entry, because index 2 needs a size of at least 3.
        return homeData != null && (notEmpty(homeData.getBanner_list()) || notEmpty(homeData.getSpecial_list()))
                || channelList != null && channelList.size() >= 2;
    }

    public static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: a header plus ten articles gives 11 rows; a null article list counts as zero.
        return (hasHeader() ? 1 : 0) + (articleList == null ? 0 : articleList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position after 0 is an article, and position 0 is one too when there is no header.
        return position == 0 && hasHeader() ? TYPE_HEADER : TYPE_ARTICLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_home_combine_header : R.layout.item_article;
        // ViewHolder is abstract, hence the empty anonymous subclass. Views are looked up on each
        // bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            bindHeader(view);
            return;
        }
        // Undoes the header shift: with a header, position 1 reads article 0.
        Article article = articleList.get(position - (hasHeader() ? 1 : 0));
        ((TextView) view.findViewById(R.id.tv_title)).setText(article.getTitle());
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(article.getSource());
        ((TextView) view.findViewById(R.id.tv_extra)).setText(TimeFormatter.formatTime(article.getCreatetime()));
        // Shows the error image when the cover fails to load.
        Glide.with(context).load(article.getCover_photo()).error(R.mipmap.ic_image_error).into((ImageView) view.findViewById(R.id.iv_cover));
        // The navigator takes the content type as a string.
        view.setOnClickListener(v -> ArticleNavigator.openArticle(context, String.valueOf(article.getContent_type()), article.getArticleid()));
    }

    public void bindHeader(View view) {
        LinearLayout banners = view.findViewById(R.id.combine_banners);
        // Clearing first stops a rebind of the header from adding the entries a second time.
        banners.removeAllViews();
        if (homeData != null && homeData.getBanner_list() != null) {
            for (Banner banner : homeData.getBanner_list()) {
                addEntry(banners, banner.getChart_head_url(), banner.getChart_name()).setOnClickListener(v -> openBanner(banner));
            }
        }
        // A strip with no entries, for example when homeData is null, takes no space.
        banners.setVisibility(banners.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        LinearLayout specials = view.findViewById(R.id.combine_specials);
        specials.removeAllViews();
        if (homeData != null && homeData.getSpecial_list() != null) {
            for (SpecialTopic topic : homeData.getSpecial_list()) {
                addEntry(specials, topic.getSpecial_head_url(), topic.getSpecial_name()).setOnClickListener(v -> openTopic(topic));
            }
        }
        specials.setVisibility(specials.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // Channel index 0 is never shown in the header; the entries read indexes 1 and 2.
        bindChannel(view.findViewById(R.id.combine_channel_first), 1, new FirstChannelClickListener(fragment));
        bindChannel(view.findViewById(R.id.combine_channel_second), 2, new SecondChannelClickListener(fragment));
    }

    /** The entry of channelList's item at index; hidden when the list is shorter. */
    public void bindChannel(TextView entry, int index, View.OnClickListener listener) {
        // Present only if the list reaches index. Example: size 2 shows index 1 and hides index 2.
        boolean present = channelList != null && channelList.size() > index;
        entry.setVisibility(present ? View.VISIBLE : View.GONE);
        if (present) entry.setText(channelList.get(index).getChannel_name());
        // The listener is attached even when the entry is hidden.
        entry.setOnClickListener(listener);
    }

    /** Adds a picture with its caption to a strip and returns the new entry. */
    public View addEntry(LinearLayout strip, String image, String name) {
        // The strip is passed for layout params only, with attachToRoot false; the entry is added
        // explicitly below.
        View entry = LayoutInflater.from(context).inflate(R.layout.item_home_combine_entry, strip, false);
        Glide.with(context).load(image).error(R.mipmap.ic_image_error).into((ImageView) entry.findViewById(R.id.entry_image));
        ((TextView) entry.findViewById(R.id.entry_name)).setText(name);
        strip.addView(entry);
        return entry;
    }

    /** A banner opens its article (jump_type 1) or its special topic (jump_type 2). */
    public void openBanner(Banner banner) {
        // Any jump_type other than 1 or 2 makes the tap do nothing.
        if (banner.getJump_type() == 1) {
            ArticleNavigator.openArticle(context, String.valueOf(banner.getContent_type()), banner.getArticleid());
        } else if (banner.getJump_type() == 2) {
            // Builds a SpecialTopic from the banner's own fields so openTopic receives the same
            // shape as a tap on a special entry.
            SpecialTopic topic = new SpecialTopic();
            topic.setSpecialid(banner.getSpecialid());
            topic.setSpecial_name(banner.getChart_name());
            topic.setSpecial_head_url(banner.getChart_head_url());
            openTopic(topic);
        }
    }

    public void openTopic(SpecialTopic topic) {
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        Bundle bundle = new Bundle();
        // Travels as a Serializable extra under Constant.topickey.
        bundle.putSerializable(Constant.topickey, topic);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
