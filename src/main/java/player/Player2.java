/*
 * Contract for a player: state queries, a UriProvider listener, viewport sizing, pause, resume and
 * teardown.
 */
package player;

import app.diamond.UriProvider;

public interface Player2 {
    boolean isActive();

    boolean isReady();

    void setListener(UriProvider uriProvider);

    void destroy();

    boolean setViewport(int width, int height);

    void resume();

    void pause();
}
