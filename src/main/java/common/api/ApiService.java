/*
 * Declares the backend's endpoints as Retrofit methods, each returning an RxJava Observable of the
 * ApiResponse envelope, so a request is sent only when something subscribes. POST endpoints take
 * one request-body object, the GET endpoints take no arguments, and the file upload sends a single
 * multipart part. The envelope's status, errormsg and result reach the subscriber, which decides
 * how to treat a false status.
 */
package common.api;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.ChangeUserPwd;
import com.veldato.module.common.Model.requestbody.HeadLineVideoBody;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;

import common.model.ApiResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's Retrofit service. Every answer comes in the server's envelope.
 */
public interface ApiService {

    /**
     * Subscribing and cancelling share SubscribeIdBody, and their result type is Object, so only
     * the envelope's status and error message carry meaning.
     */
    @POST("app/subscription/subscribe")
    Observable<ApiResponse<Object>> subscribe(@Body SubscribeIdBody body);

    @POST("app/subscription/cancelSubscribe")
    Observable<ApiResponse<Object>> cancelSubscribe(@Body SubscribeIdBody body);

    /**
     * Both article queries take the same UserSubArticleBody and yield a SubArticleModel; they
     * differ only in the server path.
     */
    @POST("app/subscription/getUserSubArticles")
    Observable<ApiResponse<SubArticleModel>> getUserSubArticles(@Body UserSubArticleBody body);

    @POST("app/subscription/getUserSubArticlesById")
    Observable<ApiResponse<SubArticleModel>> getUserSubArticlesById(@Body UserSubArticleBody body);

    @GET("app/subscription/getUserSubList")
    Observable<ApiResponse<List<SubListBean>>> getUserSubList();

    @GET("app/subscription/getSubTypeData")
    Observable<ApiResponse<List<MediaSubscripChannelModel>>> getSubTypeData();

    @GET("app/subscription/getFailureSubs")
    Observable<ApiResponse<List<SubListBean>>> getFailureSubs();

    @POST("app/headline/getVideoUrl")
    Observable<ApiResponse<String>> getVideoUrl(@Body HeadLineVideoBody body);

    @POST("app/user/changeUserPwd")
    Observable<ApiResponse<Object>> changeUserPwd(@Body ChangeUserPwd body);

    @Multipart
    @POST("app/file/uploadFile")
    Observable<ApiResponse<String>> uploadFile(@Part MultipartBody.Part file);
}
