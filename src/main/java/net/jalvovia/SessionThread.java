/*
 * Thread whose run makes a single call to r() on the session passed to its constructor and then
 * ends.
 */
package net.jalvovia;

import com.telvanex.drm.impl.oa_2;

public final class SessionThread extends Thread {
    public final oa_2 session;

    public SessionThread(oa_2 session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.r();
    }
}
