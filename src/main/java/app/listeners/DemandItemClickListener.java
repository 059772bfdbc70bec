/*
 * Opens DemandDetailActivity for the clicked demand item with no login check. The item at the
 * stored position is sent as extra "demand_data", and "iscoment" is set to false. The adapter's
 * context starts the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.bijie.activity.DemandDetailActivity;

public class DemandItemClickListener implements android.view.View.OnClickListener {

    public final DemandChildActivity.DemandListAdapter adapter;
    public final int position;

    public DemandItemClickListener(DemandChildActivity.DemandListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(DemandChildActivity.DemandListAdapter.getContext(adapter), DemandDetailActivity.class);
        // get(position) throws if the list no longer has that index at click time.
        intent.putExtra("demand_data", DemandChildActivity.DemandListAdapter.getDemandList(adapter).get(position));
        intent.putExtra("iscoment", false);
        DemandChildActivity.DemandListAdapter.getContext(adapter).startActivity(intent);
    }
}
