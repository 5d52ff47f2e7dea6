package app.net;

import avenues.ChannelsListener;

import card.ButtonsBarPresenterImpl;

/**
 * register takes a ButtonsBarPresenterImpl, while unregister takes an ObjectResult.
 */
public interface Callbacks {
    void register(ButtonsBarPresenterImpl view);

    void unregister(ObjectResult view);

    /** Hands the card's state to the presenter, which pushes its current state to it. */
    default void register(ObjectResult state) {
        unregister(state);
    }

    /** Hands the buttons bar's presenter to the card presenter. */
    default void setButtonsPresenter(ButtonsBarPresenterImpl presenter) {
        register(presenter);
    }

    interface Both extends ProgramCardView, ChannelsListener {}
}
