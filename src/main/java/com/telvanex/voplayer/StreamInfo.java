package com.telvanex.voplayer;

public class StreamInfo {
    /** The stream's description, as the crash reporter's header quotes it. */
    public String description;

    /**
     * The constructor discards every argument, so instances carry no state.
     */
    public StreamInfo(String name, int x, int y, int width, int height) {
    }
}
