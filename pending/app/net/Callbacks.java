package app.net;

import avenues.ChannelsListener;

import card.ButtonsBarPresenterImpl;

/**
 * register takes a ButtonsBarPresenterImpl, while unregister takes an ObjectResult.
 */
public interface Callbacks {
    void register(ButtonsBarPresenterImpl view);

    void unregister(ObjectResult view);

    interface Both extends ProgramCardView, ChannelsListener {}
}
