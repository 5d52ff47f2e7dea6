/*
 * Concrete ViewState that adds nothing, so the base's defaults can be instantiated directly.
 */
package app.card.tv;

public final class DefaultViewState extends ViewState {
}
