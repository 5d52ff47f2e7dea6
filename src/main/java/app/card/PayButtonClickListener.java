/*
 * Click listener that asks the given bar's presenter to start payment, with no checks of its own
 * before the request.
 */
package app.card;

import android.view.View;

import com.alrelio.raltetro.ui.card.ButtonsBarView;

public final class PayButtonClickListener implements View.OnClickListener {
    public final ButtonsBarView bar;

    public PayButtonClickListener(ButtonsBarView buttonsBarView) {
        this.bar = buttonsBarView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bar.presenter.requestPay();
    }
}
