/*
 * Requests a headline video's URL from the shared Retrofit service and reports each call to
 * ExecutionAspect. The static initializer builds the call's join-point description once;
 * getVideoUrl pairs it with the live arguments, builds the request Observable and then notifies
 * the aspect.
 */
package app.model;

import com.veldato.module.common.Model.requestbody.HeadLineVideoBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import common.aspect.ExecutionAspect;

import io.reactivex.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class HeadLinePostModel {
    //AspectJ 切点静态信息
    public static JoinPoint.StaticPart getVideoUrlPoint = null;

    static {
        initPointcuts();
    }

    public final Observable<String> getVideoUrl(String id, String tablename, int type, String videoId) {
        // The int is boxed because join-point arguments are held as objects.
        JoinPoint joinPoint = Factory.makeJP(getVideoUrlPoint, this, this, new Object[]{id, tablename, Conversions.intObject(type), videoId});
        try {
            // The body takes videoId before type, so getVideoUrl("a", "t", 3, "v") sends
            // HeadLineVideoBody("a", "t", "v", 3).
            return RetrofitManager.INSTANCE.getService().getVideoUrl(new HeadLineVideoBody(id, tablename, videoId, type)).compose(new CommonTransformer<>());
        } finally {
            // This runs when the Observable is returned, before any reply arrives, and also if
            // building the request throws.
            ExecutionAspect.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    public static void initPointcuts() {
        Factory factory = new Factory("HeadLinePostModel.kt", HeadLinePostModel.class);
        getVideoUrlPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getVideoUrl", "com.veldato.bijie.mvp.model.HeadLinePostModel", "java.lang.String:java.lang.String:int:java.lang.String", "id:tablename:type:videoId", "", "io.reactivex.Observable"), 12);
    }
}
