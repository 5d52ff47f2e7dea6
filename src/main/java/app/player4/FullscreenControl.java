/*
 * Lets a caller switch a view into or out of fullscreen.
 */
package app.player4;

public interface FullscreenControl {
    void setFullscreen(boolean fullscreen);
}
