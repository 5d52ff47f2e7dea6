/*
 * Holds no state: both constructors discard any arguments and leave an empty object.
 */
package com.telvanex.voplayer;

public class ChunkInfo {

    public ChunkInfo(String path, int bitrate, int byteRate, long startTS, long endTS) {}
    public ChunkInfo() {}

}
