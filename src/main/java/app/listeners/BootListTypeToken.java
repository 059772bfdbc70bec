/*
 * Gson type token for List<BootModel>, used to deserialize the launch-image list with its element
 * type intact.
 */
package app.listeners;

import com.veldato.module.common.Model.BootModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 启动图列表解析类型
 */
public class BootListTypeToken extends TypeToken<List<BootModel>> {

  public final BootDataListener listener;

  public BootListTypeToken(BootDataListener listener) {
    this.listener = listener;
  }
}
