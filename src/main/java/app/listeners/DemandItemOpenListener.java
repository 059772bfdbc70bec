/*
 * Opens DemandDetailActivity for one demand item, but only for a logged-in user: with
 * Constant.user null it calls the activity's toLogin and returns. Unlike DemandItemClickListener
 * it sends only "demand_data" and leaves "iscoment" unset.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.bijie.activity.DemandDetailActivity;
import com.veldato.module.common.Model.Constant;

public class DemandItemOpenListener implements android.view.View.OnClickListener {

    public final DemandChildActivity.DemandListAdapter adapter;
    public final int position;

    public DemandItemOpenListener(DemandChildActivity.DemandListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (Constant.user == null) {
            adapter.demandActivity.toLogin();
            return;
        }
        // Position must still index the list, or this throws.
        Intent intent = new Intent(DemandChildActivity.DemandListAdapter.getContext(adapter), DemandDetailActivity.class);
        // The item is put in the intent directly, so its type must be one that putExtra accepts,
        // such as Serializable or Parcelable.
        intent.putExtra("demand_data", DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position));
        DemandChildActivity.DemandListAdapter.getContext(adapter).startActivity(intent);
    }
}
