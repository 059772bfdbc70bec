/*
 * Fills the DemandChildActivity's demandItems from a DemandList reply, top entries before normal
 * ones, and sends message 1 to the activity's handler. Each non-null result is saved as JSON under
 * cacheKey. On a network failure while a connection is still available, the saved copy is parsed
 * the same way. With no connection, the offline view is shown.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandChildActivity;
import com.veldato.module.common.Model.DemandList;
import com.google.gson.Gson;

import common.model.ApiResponse;
import common.util.SpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DemandChildCallback implements Callback {
    public final DemandChildActivity activity;
    public final String cacheKey;

    public DemandChildCallback(DemandChildActivity activity, String cacheKey) {
        this.activity = activity;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Fall back to the list cached under the same key
        if (DemandChildActivity.isNetworkAvailable(this.activity)) {
            Gson gson = new Gson();
            // The null default stands for no cache. The branch below then does nothing, and no
            // message is sent.
            String result = SpUtils.getString(this.activity, this.cacheKey, null);
            SpUtils.putString(this.activity, this.cacheKey, result);
            if (result != null && !"".equals(result)) {
                // Items are appended to demandItems, so entries already there are kept.
                this.activity.list = gson.fromJson(result, DemandList.class);
                if (this.activity.list.getTopList() != null) {
                    this.activity.demandItems.addAll(this.activity.list.getTopList());
                }

                if (this.activity.list.getNormalList() != null) {
                    this.activity.demandItems.addAll(this.activity.list.getNormalList());
                }

                DemandChildActivity.getHandler(this.activity).sendEmptyMessage(1);
            }
        } else {
            this.activity.showOffLine();
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        ApiResponse apiResponse = gson.fromJson(response.body().string(), ApiResponse.class);
        // A null result leaves the cache and the list unchanged and sends no message.
        if (apiResponse.getResult() == null) {
        } else {
            String json = gson.toJson(apiResponse.getResult());
            // The cache is written before parsing, so a later onFailure falls back to this latest
            // reply.
            SpUtils.putString(this.activity, this.cacheKey, json);
            if (json != null && !"".equals(json)) {
                this.activity.list = gson.fromJson(json, DemandList.class);
                // Top entries go first, so the list ends up as all top items followed by all
                // normal items. A null list is skipped.
                if (this.activity.list.getTopList() != null) {
                    this.activity.demandItems.addAll(this.activity.list.getTopList());
                }

                if (this.activity.list.getNormalList() != null) {
                    this.activity.demandItems.addAll(this.activity.list.getNormalList());
                }

                DemandChildActivity.getHandler(this.activity).sendEmptyMessage(1);
            }

        }
    }
}
