/*
 * Stand-in for the one-time start-up of the vendor playback engine (com.telvanex, the "VOPlayer"
 * SDK, which no registry serves): the real one loads the engine's native libraries, which this
 * build does not have. It records that the start-up ran, once per process.
 */
package com.telvanex.common;

public final class CommonInitializer {
    private static boolean initialized;

    private CommonInitializer() {}

    /** Runs the start-up once; later calls do nothing. */
    public static synchronized void init() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
