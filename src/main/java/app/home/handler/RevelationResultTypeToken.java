/*
 * Captures the generic type ResultData<RevelationModel> for Gson; HotRevelationDataListener passes
 * its getType result to fromJson. The stored listener has no effect on that type.
 */
package app.home.handler;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.Model.RevelationModel;
import com.google.gson.reflect.TypeToken;

    public class RevelationResultTypeToken extends TypeToken<ResultData<RevelationModel>> {

    public final HotRevelationDataListener listener;

    public RevelationResultTypeToken(HotRevelationDataListener hotRevelationDataListener) {
        super();
        this.listener = hotRevelationDataListener;
    }
}
