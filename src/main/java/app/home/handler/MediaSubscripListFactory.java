/*
 * Zero-argument function object that returns a fresh, empty MediaSubscripChannelModel list on each
 * invoke, so no two callers share a list; INSTANCE is the shared factory.
 */
package app.home.handler;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class MediaSubscripListFactory extends Lambda<ArrayList<MediaSubscripChannelModel>>
        implements Function0<ArrayList<MediaSubscripChannelModel>> {
    public static final MediaSubscripListFactory INSTANCE = new MediaSubscripListFactory();

    public MediaSubscripListFactory() {
        // Arity zero, matching Function0.
        super(0);
    }

    @Override
    public final ArrayList<MediaSubscripChannelModel> invoke() {
        return new ArrayList<MediaSubscripChannelModel>();
    }
}
