/*
 * Contract for a consent source: make its dialog builder for a given context and register itself
 * with the application.
 */
package app.consent;

import android.content.Context;

import app.core.MainApplication;
import app.dialog.Dialog2;

public interface ConsentProvider {
    Dialog2.Builder createView(Context context);
    void register(MainApplication app);
}
