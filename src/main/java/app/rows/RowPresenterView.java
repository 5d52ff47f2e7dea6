/*
 * View contract for a row presenter: it adds the buttons-bar actions, exposes the
 * ButtonsBarPresenterImpl callbacks, and can show or hide an empty state.
 */
package app.rows;

import card.ButtonsBarPresenterImpl;
import card.ButtonsBarView2;

public interface RowPresenterView extends ButtonsBarView2.ButtonsBarViewActions {
    ButtonsBarPresenterImpl getCallbacks();

    void hideEmpty();

    void showEmpty();
}
