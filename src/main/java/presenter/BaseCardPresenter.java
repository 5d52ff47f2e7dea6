package presenter;

/**
 * Common type of the screens' presenter contracts (card, feed, guide, avenues and buttons bar).
 * It declares nothing itself; each contract adds its own calls.
 */
public interface BaseCardPresenter {
}
