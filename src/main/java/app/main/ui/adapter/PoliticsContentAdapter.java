/*
 * Lists the figures of one politics channel. The view type depends only on the list size: one
 * figure binds to the wide single layout, two or more to the grid item layout. Both layouts share
 * one holder, whose introduction view may be absent. A tap starts PoliticsDetailActivity with the
 * model as the "model" extra.
 */
package app.main.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.PoliticsDetailActivity;
import com.veldato.module.common.Model.PoliticsManModel;

import java.util.List;

import app.main.ui.widget.CircleTransform;

/**
 * The figures of a politics channel. A channel with one figure shows it as a wide card with its
 * introduction; several figures show as avatars with names in a grid. A tap opens the figure.
 */
public class PoliticsContentAdapter extends RecyclerView.Adapter<PoliticsContentAdapter.ManHolder> {
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTIPLE = 2;

    public Context context;
    public List<PoliticsManModel> list;

    public PoliticsContentAdapter(Context context, List<PoliticsManModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, taken from the list size and not the position. A list of
        // size 1 gives TYPE_SINGLE; any other size gives TYPE_MULTIPLE.
        return list.size() == 1 ? TYPE_SINGLE : TYPE_MULTIPLE;
    }

    @Override
    public ManHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SINGLE ? R.layout.item_politics_man_single : R.layout.item_politics_man;
        return new ManHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ManHolder holder, int position) {
        PoliticsManModel man = list.get(position);
        holder.name.setText(man.getUsername());
        // findViewById returns null when the inflated layout has no tv_introduction, so the text
        // is set only where that view exists.
        if (holder.introduction != null) {
            holder.introduction.setText(man.getText_introduction());
        }
        // The avatar is circle-cropped; if it fails to load, the default avatar is shown instead.
        Glide.with(context).load(man.getUser_icon()).transform(new CircleTransform(context))
                .error(R.mipmap.ic_avatar_default).into(holder.avatar);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PoliticsDetailActivity.class);
            // The whole model goes in as the extra. For putExtra to accept it, PoliticsManModel
            // must be Serializable or Parcelable.
            intent.putExtra("model", man);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ManHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView introduction;

        public ManHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            introduction = itemView.findViewById(R.id.tv_introduction);
        }
    }
}
