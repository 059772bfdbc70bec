package app.home.handler;

import com.veldato.module.common.Model.ItemConveniceService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the same List<ItemConveniceService> type as ServiceItemListTypeToken for Gson.
 */
public class ServiceItemListTypeTokenAlt extends TypeToken<List<ItemConveniceService>> {

    public final ConveniceServiceDataListener listener;

    public ServiceItemListTypeTokenAlt(ConveniceServiceDataListener listener) {
        this.listener = listener;
    }
}
