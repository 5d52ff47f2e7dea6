/*
 * Interface with no logic for the parental-control UI: opening it from an Activity, a PIN dialog
 * that reports back through onDone or onCancel, a settings dialog, and two Context-based checks.
 */
package beltator;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.contracts.ContextCheck;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface BeltaTorDialogs {
    void openBeltaTor(Activity activity);
    void showPinCodeDialog(FragmentActivity fragmentManager, ContextCheck context, Function0<Unit> onDone, Function0<Unit> onCancel);
    void showSettingsDialog(FragmentActivity fragmentManager);
    boolean isParentalControlEnabled(Context context);
    boolean isPinCodeSet(Context context);
}
