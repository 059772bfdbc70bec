/*
 * Subclasses Gson's TypeToken so getType() yields List<RevelationTopicModel> for
 * RevelationTopicLoadListener's fromJson call.
 */
package app.listeners;

import com.veldato.module.common.Model.RevelationTopicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RevelationTopicTypeToken extends TypeToken<List<RevelationTopicModel>> {

    public final RevelationTopicLoadListener loadListener;

    public RevelationTopicTypeToken(RevelationTopicLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
