package beltator;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.u_2;

import app.contracts.ContextCheck;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * onDone and onCancel are the two outcomes of the PIN dialog. The state checks read through a
 * Context.
 */
public interface BeltaTorDialogs {
    void openBeltaTor(Activity activity);
    void showPinCodeDialog(u_2 fragmentManager, ContextCheck context, Function0<Unit> onDone, Function0<Unit> onCancel);
    void showSettingsDialog(u_2 fragmentManager);
    boolean isParentalControlEnabled(Context context);
    boolean isPinCodeSet(Context context);
}
