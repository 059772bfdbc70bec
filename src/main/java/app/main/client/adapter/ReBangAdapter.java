/*
 * Binds hot-list entries to RecyclerView rows. Each bound row takes its rank from its position and
 * shows the entry's title and heat text. A tap on a row sends the entry through ArticleNavigator.
 * The list is kept by reference and not copied, so its owner must call a notify method after
 * changing it.
 */
package app.main.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.ReBangModel;

import java.util.List;

import app.news.main.util.ArticleNavigator;

/**
 * The hot list: rank, title and heat of each entry; the first three ranks stand out. A tap opens
 * the article.
 */
public class ReBangAdapter extends RecyclerView.Adapter<ReBangAdapter.Holder> {
    public final Context context;
    public final List<ReBangModel> list;

    public ReBangAdapter(Context context, List<ReBangModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_rebang, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ReBangModel model = list.get(position);
        // Ranks are 1-based and come from the row position, not from the model: position 0 shows
        // "1".
        holder.rank.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 (ranks 1 to 3) are red and every later rank is grey. Holders are
        // recycled, so both branches set a colour; otherwise a reused row could keep the red.
        holder.rank.setTextColor(Color.parseColor(position < 3 ? "#E53935" : "#999999"));
        holder.title.setText(model.getTitle());
        holder.hot.setText(context.getString(R.string.hot_value, model.getHot()));
        // The content type becomes a string because ArticleNavigator parses it back to an int. A
        // value that fails to parse opens the plain article screen.
        holder.itemView.setOnClickListener(v ->
                ArticleNavigator.open(context, String.valueOf(model.getContent_type()), model.getArticleid()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView rank, title, hot;

        public Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.rebang_rank);
            title = view.findViewById(R.id.rebang_title);
            hot = view.findViewById(R.id.rebang_hot);
        }
    }
}
