/*
 * Subclassing TypeToken with a concrete type argument lets Gson read List<ItemConveniceService>
 * from the superclass signature; the listener is only stored here.
 */
package app.home.handler;

import com.veldato.module.common.Model.ItemConveniceService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the same List<ItemConveniceService> type as ServiceItemListTypeToken for Gson.
 */
public class CachedServiceItemListTypeToken extends TypeToken<List<ItemConveniceService>> {

    public final ConveniceServiceDataListener listener;

    public CachedServiceItemListTypeToken(ConveniceServiceDataListener listener) {
        this.listener = listener;
    }
}
