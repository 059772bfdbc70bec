/*
 * A bar inflated from layout_comon_edit; bind fills it from an Article and stores type and
 * targetid, which target turns into the JSON body of every request. Like and collect taps pass
 * loggedIn and then act, which only posts an ActionEvent when the server accepts; the icons change
 * only when onAction later receives that action, so the display follows the server. sendComment
 * checks the text, then the login, then posts the content; on success it clears the input and
 * shows the returned count. isLike, collected and likeNumber are shared by the click handlers,
 * onAction and showLike/showCollect.
 */
package com.veldato.bijie.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.event.ActionEvent;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.common.lib.event.CommentErrorEvent;
import app.core.common.lib.event.CommentSubmittedEvent;

/**
 * Bottom bar of an article: comment input, comment count, like, collect and share. A like or
 * collect that the server took is posted as an ActionEvent ("like", "unlike", "collect",
 * "uncollect"), which the screen hands back to update the bar; a comment sent is posted as a
 * CommentSubmittedEvent, a refused one as a CommentErrorEvent. Without a user they open the
 * log-in screen.
 */
public class ComonEditLayout extends LinearLayout {
    public EditText comment_txt;
    public TextView send;
    public View commentButton;
    public TextView commentCount;
    public View likeLayout;
    public ImageView likeIcon;
    public TextView likeCount;
    public ImageView collection;
    public ImageView share;

    /**
     * isLike and collected choose the next endpoint: when true, a tap calls the cancel path.
     */
    public boolean isLike;
    public boolean collected;
    /**
     * Adjusted by one in onAction and displayed by showLike.
     */
    public int likeNumber;
    public String type;
    public String targetid;
    /**
     * Filled by bind and read when share is tapped.
     */
    public String url, shareTitle, shareContent, shareImage;

    public ComonEditLayout(Context context) {
        this(context, null);
    }

    public ComonEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // attachToRoot true adds the layout's children directly into this bar, which the following
        // findViewById calls need.
        LayoutInflater.from(context).inflate(R.layout.layout_comon_edit, this, true);
        comment_txt = findViewById(R.id.comment_txt);
        send = findViewById(R.id.comment_send);
        commentButton = findViewById(R.id.comment_button);
        commentCount = findViewById(R.id.comment_count);
        likeLayout = findViewById(R.id.like_layout);
        likeIcon = findViewById(R.id.like_icon);
        likeCount = findViewById(R.id.like_count);
        collection = findViewById(R.id.collection);
        share = findViewById(R.id.share);

        commentButton.setOnClickListener(v -> focusComment());
        send.setOnClickListener(v -> sendComment());
        // With isLike false a tap calls doLike with "like"; with isLike true it calls cancelLike
        // with "unlike". Nothing changes on screen until onAction runs.
        likeLayout.setOnClickListener(v -> {
            if (loggedIn()) act(isLike ? "app/like/cancelLike" : "app/like/doLike", isLike ? "unlike" : "like");
        });
        collection.setOnClickListener(v -> {
            if (loggedIn()) act(collected ? "app/collect/cancelCollect" : "app/collect/doCollect", collected ? "uncollect" : "collect");
        });
        share.setOnClickListener(v -> {
            // The cast requires the bar to be inflated with an Activity context.
            ShareView shareView = new ShareView((Activity) getContext());
            shareView.setShareData(url, shareTitle, shareContent, shareImage);
            shareView.show(this);
        });
    }

    /** Sets the bar up for an article: each control follows its allow flag. */
    public void bind(Article article, String type, String targetid) {
        boolean like = article.isAllow_like(), comment = article.isAllow_comment();
        // The whole bar is hidden only when all four allow flags are false.
        setVisibility(like || comment || article.isAllow_share() || article.isAllow_collect() ? VISIBLE : GONE);
        likeLayout.setVisibility(like ? VISIBLE : GONE);
        commentButton.setVisibility(comment ? VISIBLE : GONE);
        comment_txt.setVisibility(comment ? VISIBLE : GONE);
        send.setVisibility(comment ? VISIBLE : GONE);
        share.setVisibility(article.isAllow_share() ? VISIBLE : GONE);
        collection.setVisibility(article.isAllow_collect() ? VISIBLE : GONE);
        // Set before showLike, which displays it.
        likeNumber = article.getLikeNumber();
        commentCount.setText(String.valueOf(article.getCommentNumber()));
        setType(type);
        setTargetid(targetid);
        // An empty share_url falls back to the article URL.
        url = TextUtils.isEmpty(article.getShare_url()) ? article.getArticle_url() : article.getShare_url();
        shareTitle = article.getTitle();
        shareContent = article.getContent();
        // String.valueOf turns a null cover into "null", so split cannot throw. The regex escape
        // splits on a literal pipe: "a.jpg|b.jpg" gives "a.jpg" first.
        String[] covers = String.valueOf(article.getCover_photo()).split("\\|");
        // Covers a null or empty cover, and a string made only of pipes, which splits to zero
        // elements.
        shareImage = TextUtils.isEmpty(article.getCover_photo()) || covers.length == 0 ? null : covers[0];
        showLike(article.isWhetherLike());
        showCollect(article.isWhetherCollect());
    }

    /** Shows an ActionEvent's action on the bar. */
    public void onAction(String action) {
        // Lower-cased, so "LIKE" also matches; actions outside the four are ignored.
        action = action.toLowerCase();
        if ("like".equals(action) || "unlike".equals(action)) {
            // Example: with likeNumber 5, "unlike" gives 4 and the unliked icon.
            likeNumber += "like".equals(action) ? 1 : -1;
            showLike("like".equals(action));
        } else if ("collect".equals(action) || "uncollect".equals(action)) {
            showCollect("collect".equals(action));
        }
    }

    public final void showLike(boolean like) {
        isLike = like;
        likeIcon.setImageResource(like ? R.drawable.isuplike : R.drawable.uplike);
        likeCount.setText(String.valueOf(likeNumber));
    }

    public final void showCollect(boolean on) {
        collected = on;
        collection.setImageResource(on ? R.drawable.isupcollect : R.drawable.upcollect);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    /** Puts the cursor into the comment input and opens the keyboard. */
    public void focusComment() {
        comment_txt.requestFocus();
        // getSystemService may return null, which is checked.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(comment_txt, InputMethodManager.SHOW_IMPLICIT);
    }

    /** True with a user; otherwise the log-in screen opens. */
    public final boolean loggedIn() {
        // Constant.user is the app-wide login state.
        if (Constant.user != null) return true;
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        return false;
    }

    /**
     * A new object on each call; sendComment adds "content" to its own copy.
     */
    public final JSONObject target() {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /** Sends a like or collect change; the action is announced once the server took it. */
    public final void act(String path, String action) {
        // The result is not applied here; the bar's state stays as it is until the ActionEvent
        // comes back through onAction.
        RequestUtils.postRequest(Constant.URL + path, target(), new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                EventBus.getDefault().post(new ActionEvent(action));
            }

            @Override
            public void onFailure(String reasonObj) {
                // An empty failure reason shows no toast.
                if (!TextUtils.isEmpty(reasonObj)) Toast.makeText(getContext(), reasonObj, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void sendComment() {
        // Trimmed, so text made only of spaces counts as empty.
        String content = comment_txt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // The text is checked before the login, so a blank comment does not open the log-in
            // screen.
            EventBus.getDefault().post(new CommentErrorEvent(getContext().getString(R.string.comment_empty)));
            return;
        }
        if (!loggedIn()) return;
        JSONObject params = target();
        try {
            params.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(Constant.URL + "app/comment/addComment", params, new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                // The server answers with the target's new comment count.
                comment_txt.setText("");
                // The response is shown exactly as the server sent it.
                commentCount.setText(responseObj);
                EventBus.getDefault().post(new CommentSubmittedEvent(true, null));
            }

            @Override
            public void onFailure(String reasonObj) {
                EventBus.getDefault().post(new CommentErrorEvent(reasonObj));
            }
        });
    }
}
