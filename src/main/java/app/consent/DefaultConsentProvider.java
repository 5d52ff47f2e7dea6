/*
 * A stateless singleton ConsentProvider: createView returns a new, unconfigured Dialog2.Builder on
 * every call and ignores the context, and register does nothing, so using it leaves the
 * application unchanged.
 */
package app.consent;

import android.content.Context;

import app.core.MainApplication;
import app.dialog.Dialog2;
import app.dialog.DialogIds;

public final class DefaultConsentProvider implements ConsentProvider {
    public static final DefaultConsentProvider INSTANCE = new DefaultConsentProvider();
    public static final int BUTTON_ID = DialogIds.idp_button_email;

    @Override
    public final Dialog2.Builder createView(Context peer) {
        return new Dialog2.Builder();
    }

    @Override
    public final void register(MainApplication peer) {}
}
