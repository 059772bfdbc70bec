/*
 * Callback for a figure's duty list. A success parses the JSON array with Gson, shows either the
 * recycler or the empty layout, and, when there are duties, appends them to the activity's list
 * and refreshes the adapter. A failure either toasts the reason or shows the offline page,
 * depending on connectivity.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.bijie.activity.PoliticsDutyActivity;
import com.veldato.module.common.Model.PoliticsDutyModel;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.util.List;

/**
 * Shows a figure's duties, or the empty view in place of the list when there are none.
 */
public class PoliticsDutyCallback implements DisposeDataListener {
    public final PoliticsDutyActivity activity;

    public PoliticsDutyCallback(PoliticsDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        // The anonymous TypeToken subclass keeps the generic List<PoliticsDutyModel> type, so Gson
        // builds model objects rather than maps.
        List<PoliticsDutyModel> list = TextUtils.isEmpty(responseObj) ? null
                : new Gson().fromJson(responseObj, new TypeToken<List<PoliticsDutyModel>>() {
                }.getType());
        boolean empty = list == null || list.isEmpty();
        PoliticsDutyActivity.getRecycleView(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
        PoliticsDutyActivity.getLayoutEmpty(activity).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            PoliticsDutyActivity.getDuties(activity).addAll(list);
            PoliticsDutyActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        // With a connection, the reason text is shown as a toast; without one, the whole offline
        // page replaces the screen.
        if (PoliticsDutyActivity.isNetConnected(activity)) {
            activity.toast(reasonObj);
        } else {
            activity.showOffLine();
        }
    }
}
