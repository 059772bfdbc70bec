package com.veldato.module.common.net.mvpnet.transformer;

import common.model.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the server's envelope: the result when status is true, else an error with the server's
 * message. The request runs on the io scheduler and the result arrives on the main thread.
 */
public class CommonTransformer<T> implements ObservableTransformer<ApiResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<ApiResponse<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(response -> {
                    if (!response.isStatus()) throw new ApiException(response.getErrormsg());
                    return response.getResult();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The server answered with status false. */
    public static class ApiException extends RuntimeException {
        public ApiException(String message) {
            super(message);
        }
    }
}
