/*
 * Receives the channel groups offered for on-demand use and stores them on the activity of the
 * DemandChannelFetchTask that sent the request. From each group it removes every channel already
 * in Constant.demandChannel, then signals the activity's handler with message 1. Failures show the
 * offline view unless the activity's skip check returns true.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandChannelActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.google.gson.Gson;

import common.model.ApiResponse;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DemandChannelCallback implements Callback {
    public final DemandChannelFetchTask task;

    public DemandChannelCallback(DemandChannelFetchTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!DemandChannelActivity.skipOfflineOnLoadFailure(this.task.activity)) {
            this.task.activity.showOffLine();
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        // The result field is turned back into JSON and parsed again with the type token, so Gson
        // builds a typed List of ChannelModel rather than generic maps.
        List models = gson.fromJson(gson.toJson(gson.fromJson(response.body().string(), ApiResponse.class).getResult()), new ChannelModelListTypeToken(this).getType());
        if (models == null) {
            // A null list goes down the failure path with no exception. The offline view then
            // depends on the skip check.
            onFailure(call, null);
            return;
        }
        // The list is edited in place below, so the removals show through the activity's
        // channelModels.
        this.task.activity.channelModels = models;
        Iterator<ChannelItem> iterator = Constant.demandChannel.iterator();

        // Drop the channels the user already picked from the offered channel lists
        while (iterator.hasNext()) {
            ChannelItem item = iterator.next();
            int i = 0;
            int modelCount = this.task.activity.channelModels.size();

            while (true) {
                if (i >= modelCount) {
                    break;
                }

                // Only a group whose type id matches the picked item is searched. Example: a
                // picked item of type A with id 7, and group A holding ids 5, 7 and 9, leaves
                // group A as 5 and 9.
                if (item.getChannel_typeid().equals(this.task.activity.channelModels.get(i).getChannel_typeid())) {
                    int j = 0;
                    int listSize = this.task.activity.channelModels.get(i).getChannel_list().size();

                    while (j < listSize) {
                        if (item.getChannelid().equals(this.task.activity.channelModels.get(i).getChannel_list().get(j).getChannelid())) {
                            this.task.activity.channelModels.get(i).getChannel_list().remove(j);
                            // The search stops at the first match, so each picked item removes at
                            // most one entry from a group, and the loop never reads with an index
                            // past the shortened list.
                            break;
                        }

                        ++j;
                    }
                }

                ++i;
            }
        }

        DemandChannelActivity.getHandler(this.task.activity).sendEmptyMessage(1);
    }
}
