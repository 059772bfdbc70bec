/*
 * Parses a comment reply for the live detail screen. Top comments and then normal ones are
 * appended to the activity's comment list, and the handler gets message 1; LiveDetailHandler
 * answers that code with refreshComments. A network failure shows the comment offline view, and an
 * empty re-serialized result shows the empty view.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.activity.LiveDetailActivity;
import com.veldato.module.common.Model.Comment;
import com.google.gson.Gson;

import common.model.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LiveCommentCallback implements Callback {
    public final LiveDetailActivity activity;

    public LiveCommentCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.showCommentOffline();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        ApiResponse apiResponse = gson.fromJson(response.body().string(), ApiResponse.class);
        // A null result does nothing: the list, the empty view and the offline view all stay as
        // they were.
        if (apiResponse.getResult() == null) {
        } else {
            String json = gson.toJson(apiResponse.getResult());
            if (!TextUtils.isEmpty(json)) {
                Comment comment = gson.fromJson(json, Comment.class);
                // A comment object whose lists are both null or empty still sends message 1, so
                // the screen refreshes with no new items.
                if (comment != null) {
                    if (comment.getTopList() != null && comment.getTopList().size() > 0) {
                        LiveDetailActivity.getComments(this.activity).addAll(comment.getTopList());
                    }

                    if (comment.getNormalList() != null && comment.getNormalList().size() > 0) {
                        LiveDetailActivity.getComments(this.activity).addAll(comment.getNormalList());
                    }

                    LiveDetailActivity.getHandler(this.activity).sendEmptyMessage(1);
                }
            } else {
                this.activity.showCommentEmpty();
            }

        }
    }
}
