package app.home.handler;

import com.veldato.module.common.Model.ItemConveniceService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type List<ItemConveniceService> so Gson can turn a JSON array into that
 * typed list despite type erasure.
 */
public class ServiceItemListTypeToken extends TypeToken<List<ItemConveniceService>> {

    public final ConveniceServiceDataListener listener;

    public ServiceItemListTypeToken(ConveniceServiceDataListener listener) {
        this.listener = listener;
    }
}
