/*
 * Handles the OkHttp reply to a request that adds one channel item. If the parsed reply has a true
 * status, the item joins the shared Constant.demandChannel list and the activity's handler gets
 * message 3. On a network failure the activity shows its offline view unless its skip check
 * returns true.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.google.gson.Gson;

import common.model.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DemandChannelAddCallback implements Callback {
    public final DemandChannelActivity activity;
    public final ChannelItem item;

    public DemandChannelAddCallback(DemandChannelActivity activity, ChannelItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!DemandChannelActivity.skipOfflineOnAddFailure(this.activity)) {
            this.activity.showOffLine();
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        // The body is read as a string here and can only be read once. Nothing is added when the
        // parsed status is false.
        if (gson.fromJson(response.body().string(), ApiResponse.class).isStatus()) {
            // The item is added before the message is sent, so the handler already sees the new
            // entry.
            Constant.demandChannel.add(this.item);
            DemandChannelActivity.getHandler(this.activity).sendEmptyMessage(3);
        }

    }
}
