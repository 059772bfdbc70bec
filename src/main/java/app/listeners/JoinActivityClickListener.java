/*
 * Opens the web page of one joined activity, chosen by the adapter position captured when the
 * listener was made. The title extra is the activity name.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.veldato.bijie.activity.MyJoinActivity;
import com.veldato.bijie.activity.WebViewActivity;
import com.veldato.module.common.Model.Constant;

public class JoinActivityClickListener implements View.OnClickListener {
    public final MyJoinActivity.JoinAdapter joinAdapter;
    public final int position;

    public JoinActivityClickListener(MyJoinActivity.JoinAdapter joinAdapter, int position) {
        this.joinAdapter = joinAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent =new Intent(joinAdapter.context, WebViewActivity.class);
        // The address is built by plain string joining: an app_url of A with activity id 7 gives
        // A?activity_id=7&token= followed by Constant.usertoken.
        intent.putExtra("url",joinAdapter.items.get(position).getApp_url()+"?activity_id="+joinAdapter.items.get(position).getActivityid()+"&token="+Constant.usertoken);
        intent.putExtra("title",joinAdapter.items.get(position).getActivity_name());
        joinAdapter.context.startActivity(intent);
    }
}
