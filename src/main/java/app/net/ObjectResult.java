/*
 * Serves as both a detail-actions buttons bar presenter and a detail view.
 */
package app.net;

import card.ButtonsBarPresenter;
import card.FeedItemDetailsView;

public final class ObjectResult extends ButtonsBarPresenter<FeedItemDetailsView.FeedItemDetailsViewActions> implements FeedItemDetailsView {}
