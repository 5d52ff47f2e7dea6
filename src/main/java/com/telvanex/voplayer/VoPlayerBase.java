/*
 * Base player type whose constructors and public methods (setVOMediaCasAgent, willReset, release)
 * do nothing. It also declares private native entry points that take a handle, bitstream data, or
 * a frame-rendered report with a timestamp and frame counts.
 */
package com.telvanex.voplayer;

import android.content.Context;

import hr.CasSession;

public class VoPlayerBase
{
    public static final int VOTUNER_INVALID_TIMESTAMP = -1;
    
    public void setVOMediaCasAgent(CasSession agent)
    {
        // no-op
    }
    
    public void willReset()
    {
        // no-op
    }

    public void release()
    {
        // no-op
    }

    public VoPlayerBase() {}
    
    public VoPlayerBase(String casModuleName, Context context, PlayerController callback)
    {
        // no-op
    }
    
    
    private native void MzkxMEE0RTBDNzk2NDMyQzlFM0Q0NUNBOTk2MUJENUUK(int bitstreamId, byte[] data, long offset, long len);
    private native void NTQwQjM1MkVFMkQwNEI0QTk2NzU0QzIyRTIxQjEwMjYK(long handle, int value);
    private native void QTQxMjM5NTQxMjA4NDk2OEJDNzU1QkIzMkNCRTkzRDIK(long handle, int value, boolean isSet);
    private native void kzmkdmAFLKno7t272309284dqsmkdmO3MS8TJDQfkjz0(long handle, int a, int b);
    private native void nativeMP_onFrameRendered(long handle, long currentTimestamp, long countStart, long countEnd, long countDiscard);
}
