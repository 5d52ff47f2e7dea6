/*
 * Leanback Action subtype whose only behavior is handing its long id to Action.
 */
package tortavo;

public final class ButtonItemId extends androidx.leanback.widget.Action {
    public ButtonItemId(long value) {
        super(value);
    }
}
