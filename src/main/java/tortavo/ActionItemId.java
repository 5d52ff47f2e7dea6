/*
 * Leanback Action subtype whose only behavior is handing its long id to Action.
 */
package tortavo;

public final class ActionItemId extends androidx.leanback.widget.Action {
    public ActionItemId(long value) {
        super(value);
    }
}
