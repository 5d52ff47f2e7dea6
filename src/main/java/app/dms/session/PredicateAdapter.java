/*
 * Adapts a two-argument Kotlin function into a setting listener. On each change it passes only the
 * object id and the variable id to the function, ignores the old and new values, and returns the
 * function's answer.
 */
package app.dms.session;

import kotlin.jvm.functions.Function2;

/**
 * Adapter function that wraps function objects into DmsSettingsManager.SettingListeners
 */
public final class PredicateAdapter implements DmsSettingsManager.SettingListener {

    public final Function2<String, String, Boolean> predicate;

    @SuppressWarnings("unchecked")
    public PredicateAdapter(Function2<? super String, ? super String, ?> predicate) {
        // The cast is unchecked, so the function must return a Boolean or the call in
        // onSettingChanged fails.
        this.predicate = (Function2<String, String, Boolean>) (Function2) predicate;
    }

    @Override
    public final boolean onSettingChanged(String oldValue, String newValue, String objectId, String varId) {
        return predicate.invoke(objectId, varId);
    }
}
