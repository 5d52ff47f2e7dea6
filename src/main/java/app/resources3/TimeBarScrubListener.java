/*
 * Callbacks that receive a DefaultTimeBar and a position at scrub start, move and stop; stop also
 * reports cancellation.
 */
package app.resources3;

import com.alrelio.player.ui.DefaultTimeBar;

public interface TimeBarScrubListener {
    void onScrubStart(DefaultTimeBar defaultTimeBar, long position);

    void onScrubMove(DefaultTimeBar defaultTimeBar, long position);

    void onScrubStop(DefaultTimeBar defaultTimeBar, long position, boolean canceled);
}
