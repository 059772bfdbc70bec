/*
 * OkHttp callback for the comment request on the detail screen. A failure prints the stack trace
 * and shows the load-failed state. A response body is parsed into ApiResponse, and its result is
 * re-serialized and parsed again as Comment. The top list, then the normal list, are appended to
 * the activity's comment list. The handler then gets message 1, and the total list size is posted
 * on EventBus as a CommentCountEvent.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.activity.DemandDetailActivity;
import com.veldato.module.common.Model.Comment;
import com.google.gson.Gson;

import common.model.ApiResponse;
import app.main.common.base.event.CommentCountEvent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DemandCommentCallback implements Callback {

    public final DemandDetailActivity detailActivity;

    public DemandCommentCallback(DemandDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        detailActivity.showLoadFailed();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        // body().string() reads the whole body once; the result field decides whether anything
        // else happens.
        ApiResponse apiResult = gson.fromJson(response.body().string(), ApiResponse.class);
        // A null result returns before any list change or event, so the count is not posted for
        // it.
        if (apiResult.getResult() == null) {
            return;
        }
        // Round-tripping the result through toJson and fromJson turns the generic result object
        // into a typed Comment.
        String json = gson.toJson(apiResult.getResult());
        if (!TextUtils.isEmpty(json)) {
            Comment commentBean = gson.fromJson(json, Comment.class);
            if (commentBean != null) {
                // Top comments are added before normal ones, so they come first in the combined
                // list; null or empty sublists are skipped.
                if (commentBean.getTopList() != null && commentBean.getTopList().size() > 0) {
                    DemandDetailActivity.getCommentList(detailActivity).addAll(commentBean.getTopList());
                }
                if (commentBean.getNormalList() != null && commentBean.getNormalList().size() > 0) {
                    DemandDetailActivity.getCommentList(detailActivity).addAll(commentBean.getNormalList());
                }
                DemandDetailActivity.getHandler(detailActivity).sendEmptyMessage(1);
            }
            // The count is the whole accumulated list size, including entries from earlier
            // responses, and it is posted even when commentBean is null.
            EventBus.getDefault().post(new CommentCountEvent(DemandDetailActivity.getCommentList(detailActivity).size()));
        } else {
            detailActivity.showNoComment();
        }
    }
}
