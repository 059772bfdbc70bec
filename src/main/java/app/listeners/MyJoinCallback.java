/*
 * OkHttp callback for the joined-activities request. It parses the response on OkHttp's callback
 * thread and hands the outcome to MyJoinActivity's handler: what 0 after the parsed list is
 * stored, or what 1 with the server's error message in obj. A transport failure posts a
 * NetworkErrorEvent instead.
 */
package app.listeners;

import android.os.Message;

import com.veldato.bijie.activity.MyJoinActivity;
import com.google.gson.Gson;

import common.model.ApiResponse;
import common.event.NetworkErrorEvent;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的报名活动解析
 */
public class MyJoinCallback implements Callback {
  public final MyJoinActivity activity;

  public MyJoinCallback(MyJoinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    EventBus.getDefault().post(new NetworkErrorEvent());
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    Gson gson = new Gson();
    ApiResponse apiResponse = gson.fromJson(response.body().string(), ApiResponse.class);
    Message msg = Message.obtain();
    if (apiResponse.isStatus()) {
      // The result is written back to JSON and read again with the list type token, so Gson's
      // generic maps become typed AppActivityVoListBean objects.
      String content = gson.toJson(apiResponse.getResult());
      MyJoinActivity.setJoinList(activity, gson.fromJson(content, new AppActivityListTypeToken(this).getType()));
      msg.what = 0;
    } else {
      msg.what = 1;
      msg.obj = apiResponse.getErrormsg();
    }
    MyJoinActivity.getJoinHandler(activity).sendMessage(msg);
  }
}
