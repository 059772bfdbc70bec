/*
 * Zero-argument Kotlin function that builds a HeadLinePresenter for the HeadLinePostActivity it
 * was given. Each invoke() creates a new presenter, so a caller that wants one presenter per
 * activity must call it once and keep the result.
 */
package app.listeners;

import com.veldato.bijie.activity.HeadLinePostActivity;

import app.adapter.HeadLinePresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeadLinePresenterLazy extends Lambda<HeadLinePresenter> implements Function0<HeadLinePresenter> {
    public final HeadLinePostActivity headLinePostActivity;

    @Override
    public final HeadLinePresenter invoke() {
        return new HeadLinePresenter(headLinePostActivity);
    }

    public HeadLinePresenterLazy(HeadLinePostActivity headLinePostActivity) {
        super(0);
        this.headLinePostActivity = headLinePostActivity;
    }
}
