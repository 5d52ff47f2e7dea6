/*
 * Holds a video frame's byte buffer together with its byte size. Only setBuffer writes any field;
 * width, height, stride and format have getters but nothing here sets them, so they read back
 * their initial zero.
 */
package com.telvanex.voplayer;

import java.nio.ByteBuffer;

public final class FrameBuffer {
    private ByteBuffer buffer = null;
    private int bufferSize = 0;
    private int width = 0;
    private int height = 0;
    private int stride = 0;
    private int format = 0;

    public final ByteBuffer getBuffer() {
        return buffer;
    }

    public final void setBuffer(ByteBuffer buf, int size) {
        buffer = buf;
        bufferSize = size;
    }

    public final int getHeight() {
        return height;
    }

    public final int getFormat() {
        return format;
    }

    public final int getStride() {
        return stride;
    }

    public final int getWidth() {
        return width;
    }
};
