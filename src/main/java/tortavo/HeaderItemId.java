/*
 * Leanback Action subtype whose only behavior is handing its long id to Action.
 */
package tortavo;

public final class HeaderItemId extends androidx.leanback.widget.Action {
    public HeaderItemId(long value) {
        super(value);
    }
}
