package com.telvanex.voplayer;

public class StreamInfo {
    /**
     * The constructor discards every argument, so instances carry no state.
     */
    public StreamInfo(String name, int x, int y, int width, int height) {
    }
}
