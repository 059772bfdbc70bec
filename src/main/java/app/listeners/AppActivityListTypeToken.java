/*
 * Gson type token whose getType() yields List<AppActivityVoListBean>, so MyJoinCallback can read
 * the joined-activity list with its element type kept despite generic erasure.
 */
package app.listeners;

import com.veldato.module.common.Model.AppActivityVoListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 我的报名活动列表解析
 */
public class AppActivityListTypeToken extends TypeToken<List<AppActivityVoListBean>> {
  public final MyJoinCallback callback;

  public AppActivityListTypeToken(MyJoinCallback callback) {
    this.callback = callback;
  }
}
