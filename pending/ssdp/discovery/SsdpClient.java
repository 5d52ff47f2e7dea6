package ssdp.discovery;

import android.os.Looper;

import app.upnp.UpnpManager;

import java.util.concurrent.ConcurrentHashMap;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.regex.Pattern;

public final class SsdpClient {
    public final UpnpManager upnpManager;
    /**
     * Insertion-ordered and free of duplicates.
     */
    public final LinkedHashSet entries;

    static {
        int durationInit = qv.a_2.d;
        kc.a_2.u(10000L, qv.c_2.MILLISECONDS);
        Pattern.compile("^NOTIFY ");
        Pattern.compile("^M-SEARCH ");
        Pattern.compile("^HTTP/");
        Pattern.compile("^[a-z]+://");
        Pattern.compile("^([^:]+):(.*)$");
    }

    public SsdpClient(UpnpManager settings) throws UnknownHostException {
        // SSDP multicast group address
        InetAddress.getByName("239.255.255.250");
        this.upnpManager = settings;
        entries = new LinkedHashSet<>();
        new ConcurrentHashMap<>(new LinkedHashMap());
        new ConcurrentHashMap<>(new LinkedHashMap());
        Looper mainLooper = Looper.getMainLooper();
        // Bound to the main looper, so its messages run on the main thread.
        new SsdpHandler(this, mainLooper);
        int durationInit = qv.a_2.d;
        qv.c_2 millis = qv.c_2.MILLISECONDS;
        // 30000 ms is 30 s and 15000 ms is 15 s.
        kc.a_2.u(30000L, millis);
        kc.a_2.u(15000L, millis);
    }
}
