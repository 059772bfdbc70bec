/*
 * Each PoliticsDutyModel is bound by position into a holder that caches its two text views. The
 * caller's list is kept by reference.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.PoliticsDutyModel;

import java.util.List;

/**
 * A politics figure's duties: each one's name over its description.
 */
public class PoliticsDutyAdapter extends RecyclerView.Adapter<PoliticsDutyAdapter.DutyHolder> {
    public Context context;
    public List<PoliticsDutyModel> list;

    public PoliticsDutyAdapter(Context context, List<PoliticsDutyModel> list) {
        this.context = context;
        // Not copied; changes to it appear once the caller notifies.
        this.list = list;
    }

    @Override
    public DutyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DutyHolder(LayoutInflater.from(context).inflate(R.layout.item_politics_duty, parent, false));
    }

    @Override
    public void onBindViewHolder(DutyHolder holder, int position) {
        PoliticsDutyModel duty = list.get(position);
        holder.name.setText(duty.getDuty_name());
        holder.content.setText(duty.getDuty_content());
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Both views are looked up once when the holder is created, not on every bind.
     */
    static class DutyHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView content;

        public DutyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_duty_name);
            content = itemView.findViewById(R.id.tv_duty_content);
        }
    }
}
