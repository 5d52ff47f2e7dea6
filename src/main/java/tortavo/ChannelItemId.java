/*
 * Leanback Action subtype whose only behavior is handing its long id to Action.
 */
package tortavo;

public final class ChannelItemId extends androidx.leanback.widget.Action {
    public ChannelItemId(long value) {
        super(value);
    }
}
