package app.listeners;

import com.veldato.bijie.activity.LiveDetailActivity;

public class LiveDetailLoadTask implements Runnable {
    public final LiveDetailActivity activity;

    public LiveDetailLoadTask(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Passes "3" with the live id. VideoCommentRetryClickListener passes "1" with an article id.
        this.activity.loadComments("3", LiveDetailActivity.getLiveDetail(this.activity).getLiveid());
    }
}
