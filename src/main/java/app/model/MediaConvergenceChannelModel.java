/*
 * Wraps subscription endpoints of the shared Retrofit service: subscribing to one id, paging
 * articles for a list of ids, and fetching the user's subscriptions, the channel types and the
 * failed subscriptions. Every method follows one pattern: it builds a join point from a static
 * part prepared at class load, builds the request Observable, and reports the call to
 * ExecutionAspect in a finally block. The static parts live in static fields that initPointcuts
 * fills from the static initializer, so they are set before any instance method runs. No method
 * subscribes to the Observable it returns.
 */
package app.model;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import common.aspect.ExecutionAspect;

import io.reactivex.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public final class MediaConvergenceChannelModel {
    //AspectJ 切点静态信息
    public static JoinPoint.StaticPart userSubArticlesPoint = null;
    /**
     * These are shared join-point descriptions, one per method signature and common to all
     * instances, and each stays null until initPointcuts assigns it.
     */
    public static JoinPoint.StaticPart userSubArticlesByIdPoint = null;
    public static JoinPoint.StaticPart failureSubsPoint = null;
    public static JoinPoint.StaticPart cancelServicePoint = null;
    public static JoinPoint.StaticPart subscribeServicePoint = null;
    public static JoinPoint.StaticPart subTypePoint = null;
    public static JoinPoint.StaticPart userSubListPoint = null;

    static {
        // Static initializers run in source order, so this call follows the null field
        // initializers above. If the block were moved above them, those assignments would erase
        // the parts just built.
        initPointcuts();
    }

    public final Observable<Object> serviceSubscribe(String subscriptionid) {
        JoinPoint joinPoint = Factory.makeJP(subscribeServicePoint, this, this, subscriptionid);
        try {
            //订阅
            return RetrofitManager.INSTANCE.getService()
                    .subscribe(new SubscribeIdBody(subscriptionid))
                    .compose(new CommonTransformer<>());
        } finally {
            // Reached on normal return and on exception alike, so the aspect sees each call once,
            // when the Observable is built rather than when the server replies.
            ExecutionAspect.aspectOf().afterMethodExecution(joinPoint);
        }

    }

    public final Observable<SubArticleModel> getUserSubArticles(int pageNo, List<String> it) {
        // The list goes unchanged into both the join point and the request body.
        JoinPoint joinPoint = Factory.makeJP(userSubArticlesPoint, this, this, Conversions.intObject(pageNo), it);
        try {
            //获取用户订阅的文章列表
            return RetrofitManager.INSTANCE.getService()
                    .getUserSubArticles(new UserSubArticleBody(pageNo, 0, it, 2, null))
                    .compose(new CommonTransformer<>());
        } finally {
            ExecutionAspect.aspectOf().afterMethodExecution(joinPoint);
        }

    }

    public final Observable<List<SubListBean>> getUserSubList() {
        JoinPoint joinPoint = Factory.makeJP(userSubListPoint, this, this);
        try {
            //获取用户订阅列表
            return RetrofitManager.INSTANCE.getService()
                    .getUserSubList()
                    .compose(new CommonTransformer<>());
        } finally {
            ExecutionAspect.aspectOf().afterMethodExecution(joinPoint);
        }

    }

    public final Observable<List<MediaSubscripChannelModel>> getSubTypeData() {
        JoinPoint joinPoint = Factory.makeJP(subTypePoint, this, this);
        try {
            //获取订阅频道列表
            return RetrofitManager.INSTANCE.getService()
                    .getSubTypeData()
                    .compose(new CommonTransformer<>());
        } finally {
            ExecutionAspect.aspectOf().afterMethodExecution(joinPoint);
        }

    }

    public final Observable<List<SubListBean>> getFailureSubs() {
        JoinPoint joinPoint = Factory.makeJP(failureSubsPoint, this, this);
        try {
            //获取失效订阅列表
            return RetrofitManager.INSTANCE.getService()
                    .getFailureSubs()
                    .compose(new CommonTransformer<>());
        } finally {
            ExecutionAspect.aspectOf().afterMethodExecution(joinPoint);
        }

    }

    /**
     * Method signatures are given here as literal strings, so renaming a method or a parameter
     * does not change what the aspect reports. Each part must land in the field its method passes
     * to makeJP.
     */
    public static void initPointcuts() {
        Factory factory = new Factory("MediaConvergenceChannelModel.kt", MediaConvergenceChannelModel.class);
        subTypePoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getSubTypeData", "com.veldato.bijie.mvp.model.MediaConvergenceChannelModel", "", "", "", "io.reactivex.Observable"), 18);
        userSubListPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getUserSubList", "com.veldato.bijie.mvp.model.MediaConvergenceChannelModel", "", "", "", "io.reactivex.Observable"), 25);
        userSubArticlesPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getUserSubArticles", "com.veldato.bijie.mvp.model.MediaConvergenceChannelModel", "int:java.util.List", "pageNo:it", "", "io.reactivex.Observable"), 0);
        userSubArticlesByIdPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getUserSubArticlesById", "com.veldato.bijie.mvp.model.MediaConvergenceChannelModel", "int:java.util.List", "pageNo:it", "", "io.reactivex.Observable"), 0);
        failureSubsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "getFailureSubs", "com.veldato.bijie.mvp.model.MediaConvergenceChannelModel", "", "", "", "io.reactivex.Observable"), 48);
        cancelServicePoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "serviceTocancle", "com.veldato.bijie.mvp.model.MediaConvergenceChannelModel", "java.lang.String", "subscriptionid", "", "io.reactivex.Observable"), 57);
        subscribeServicePoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "serviceSubscribe", "com.veldato.bijie.mvp.model.MediaConvergenceChannelModel", "java.lang.String", "subscriptionid", "", "io.reactivex.Observable"), 66);
    }

}
