/*
 * OkHttp callback for loading demand details: it parses the body as an ApiResponse, re-serialises
 * the result field and parses that as a DemandModel, then posts message 2 to the activity's
 * handler.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandDetailActivity;
import com.veldato.module.common.Model.DemandModel;
import com.google.gson.Gson;

import common.model.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 需求详情加载数据的回调。
 */
public class DemandFetchCallback implements Callback {
    private final DemandDetailActivity activity;

    public DemandFetchCallback(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure shows the offline page only when no data has been loaded yet, so
        // existing content stays on screen.
        if (!DemandDetailActivity.isDataLoaded(activity)) {
            activity.showOffLine();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        ApiResponse apiResponse = gson.fromJson(response.body().string(), ApiResponse.class);
        // A null result, or later a false status, leaves the model unchanged and posts nothing.
        if (apiResponse.getResult() == null) {
            return;
        }
        // Turning the result back into JSON lets Gson parse it a second time as a DemandModel.
        String json = gson.toJson(apiResponse.getResult());
        if (apiResponse.isStatus()) {
            activity.demandModel = gson.fromJson(json, DemandModel.class);
            DemandDetailActivity.getHandler(activity).sendEmptyMessage(2);
        }
    }
}
