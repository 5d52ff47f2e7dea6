/*
 * Keeps the player controller behind a WeakReference, so this holder does not keep the controller
 * reachable. It also defines a small Bounds rectangle.
 */
package com.telvanex.voplayer;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to the player controller.
 */

public final class PlayerHolder {

    public WeakReference<PlayerController> playerRef;

    public class Bounds {
        public int x = 0;
        public int y = 0;
        public int w = 0;
        public int h = 0;

        /**
         * x, y, w and h take the first, second, fourth and sixth arguments.
         */
        public void set(int nx, int ny, int nz, int nw, int nu, int nh) {
            x = nx;
            y = ny;
            w = nw;
            h = nh;
        }
    }

}
