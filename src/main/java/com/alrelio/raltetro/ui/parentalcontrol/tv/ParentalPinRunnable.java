/*
 * Delivers an entered PIN after hiding the keyboard. run hides it for the layout, then passes the
 * pin fixed at construction to whatever listener the pin view holds at that moment.
 */
package com.alrelio.raltetro.ui.parentalcontrol.tv;

import app.dialogs.ViewExtensionsKt;

import android.widget.LinearLayout;

public final class ParentalPinRunnable implements Runnable {
    public final LinearLayout layout;

    public final EnterPinCodeView pinView;

    public final String pin;

    public ParentalPinRunnable(LinearLayout layout, EnterPinCodeView pinView, String pin) {
        this.layout = layout;
        this.pinView = pinView;
        this.pin = pin;
    }

    @Override
    public final void run() {
        ViewExtensionsKt.hideKeyboard(this.layout);
        EnterPinCodeView.OnPinCodeEnteredListener onPinCodeEnteredListener = this.pinView.getOnPinCodeEnteredListener();
        // With no listener set, the pin is dropped silently.
        if (onPinCodeEnteredListener != null) {
            onPinCodeEnteredListener.onPinEntered(this.pin);
        }
    }
}
