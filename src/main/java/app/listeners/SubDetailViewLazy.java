/*
 * Zero-argument Kotlin function that builds a SubDetailView for the SubDetailArticleActivity given
 * at construction. Every invoke() makes a new view object, so the caller has to keep the one it
 * uses.
 */
package app.listeners;

import com.veldato.bijie.activity.SubDetailArticleActivity;

import app.adapter.SubDetailView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubDetailViewLazy extends Lambda<SubDetailView> implements Function0<SubDetailView> {
    public final SubDetailArticleActivity subDetailArticleActivity;

    @Override
    public final SubDetailView invoke() {
        return new SubDetailView(subDetailArticleActivity);
    }

    public SubDetailViewLazy(SubDetailArticleActivity subDetailArticleActivity) {
        super(0);
        this.subDetailArticleActivity = subDetailArticleActivity;
    }
}
