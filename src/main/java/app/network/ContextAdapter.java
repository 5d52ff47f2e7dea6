/*
 * Final subclass of NetworkMonitor that hands its context, socket config and list unchanged to the
 * parent constructor.
 */
package app.network;

import android.content.Context;

import app.socket.SocketConfig;

import java.util.List;

public final class ContextAdapter extends NetworkMonitor {
    public ContextAdapter(Context context, SocketConfig socketConfig, List data) {
        super(context, socketConfig, data);
    }
}
