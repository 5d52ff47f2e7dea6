/*
 * Leanback Action subtype whose only behavior is handing its long id to Action.
 */
package tortavo;

public final class DetailItemId extends androidx.leanback.widget.Action {
    public DetailItemId(long value) {
        super(value);
    }
}
