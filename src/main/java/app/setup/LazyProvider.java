/*
 * Supplies values on demand through Function0, with one instance per wanted value and invoke
 * switching on kind at each call. Crashlytics and Didomi come from their getInstance calls. Kind 3
 * answers TRUE with no other work than reading WebViewActivity's field. The PrefsStore comes from
 * its SingletonHolder, given the context held by MainApplication.Companion, so that case needs the
 * application context to be available when invoke runs.
 */
package app.setup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrelio.raltetro.ui.settings.WebViewActivity;

import app.common.PrefsStore;
import app.common.SingletonHolder;
import app.core.MainApplication;

import io.didomi.sdk.Didomi;

import kotlin.jvm.functions.Function0;

/**
 * kind picks what invoke returns: 0 the Crashlytics instance, 2 Didomi, 3 always TRUE; any other
 * value, negatives included, yields the PrefsStore.
 */
public final class LazyProvider implements Function0 {
    public final int kind;

    public LazyProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FirebaseCrashlytics.getInstance();
            case 2:
                return Didomi.Companion.getInstance();
            case 3: {
                int marker = WebViewActivity.initMarker;
                return Boolean.TRUE;
            }
            default: {
                SingletonHolder holder = PrefsStore.holder;
                int appMarker = MainApplication.initMarker;
                return (PrefsStore) holder.getInstance(MainApplication.Companion.getContext());
            }
        }
    }
}
