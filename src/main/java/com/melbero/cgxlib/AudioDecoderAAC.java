/*
 * Runs an AAC decoding thread for a native audio pipeline. run sets up an Android MediaCodec AAC
 * decoder, then loops. On each pass it pulls a compressed packet from native code, feeds it to the
 * codec, and hands every decoded output buffer back to native code. thisC_ is the native handle
 * passed to every native call. Start launches the thread, and the loop runs until IsInterrupted
 * reports true.
 */
package com.melbero.cgxlib;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.io.IOException;
import java.nio.ByteBuffer;

@Keep
public class AudioDecoderAAC extends Thread
{
    static {
        System.loadLibrary("CGXLib");
    }

    private CGXSession cgxSession_;

    @Keep private long thisC_;

    @Keep
    public AudioDecoderAAC(long thisC, CGXSession cgxSession)
    {
        thisC_ = thisC;
        cgxSession_ = cgxSession;
    }

    @Keep
    public void Start()
    {
        this.start();
    }

    /**
     * join does not signal the thread: Stop returns only after the native side makes IsInterrupted
     * true, and blocks until then.
     */
    @Keep
    public void Stop()
    {
        if (this.isAlive())
        {
            try { this.join(); }
            catch (InterruptedException e) { e.printStackTrace(); }
        }
    }

    @Override
    public void run()
    {
        LogsManager.LogDebug("AACSequentialDecoderPlayer thread start");

        // Fixed codec-specific data, attached as csd-0 before configure so the decoder starts with
        // it.
        ByteBuffer initBuffer = ByteBuffer.wrap(new byte[]{(byte) 18, (byte) 16});
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        MediaCodec codec = null;
        try { codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC); }
        catch (IOException e)
        {
            e.printStackTrace();
            LogsManager.LogError("AACSequentialDecoderPlayer fatal error, audio decoder initialisation fail, exiting sound thread");
            // When no decoder can be created, the thread ends before StartStats, so StopStats is
            // never called either.
            return;
        }

        mediaFormat.setByteBuffer("csd-0", initBuffer);

        codec.configure(mediaFormat, null, null, 0);
        codec.start();

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        byte bytes[] = new byte[16384];
        // -1 means no packet is held. A packet and an input buffer are each kept across passes
        // until both are present, so a packet fetched while no buffer is free is not lost or
        // refetched.
        int bytesLength = -1;

        long inputSample = 0;
        int inputBufIndex = -1;
        long tp;
        long lastLog = SystemClock.elapsedRealtime();
        long decompressedSamples = 0;

        tp = SystemClock.elapsedRealtime();

        StartStats(thisC_);

        while (!IsInterrupted(thisC_))
        {
            // get data
            if (bytesLength == -1)
                bytesLength = GetDataForAudioDecoder(thisC_, bytes, 80_000);

            // get input buffer
            if (inputBufIndex == -1)
                try { inputBufIndex = codec.dequeueInputBuffer(1); } catch (Exception e) { }

            if (bytesLength!= -1 && inputBufIndex != -1)
            { // we have a packet from C++
                // push it to CodeC
                ByteBuffer inputBuffer = codec.getInputBuffer(inputBufIndex);
                // The first nine bytes of every packet are not fed to the codec; a 409-byte packet
                // queues 400 bytes.
                int length = bytesLength - 9;
                inputBuffer.put(bytes, 9, length);

                // inputSample counts queued packets and serves as the presentation timestamp; it
                // is not a time value.
                try { codec.queueInputBuffer(inputBufIndex, 0, length, inputSample, 0); inputSample ++; } catch (Exception e) { }
                bytesLength = -1;
                inputBufIndex = -1;
            }

            // get output packets
            try
            {
                // Drains every ready output buffer, leaving only when the codec answers
                // INFO_TRY_AGAIN_LATER.
                while (true)
                {
                    int outputBufIndex = codec.dequeueOutputBuffer(info, 1);
                    if (outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                        break;
                    else if (outputBufIndex >= 0)
                    {
                        if (info.size != 0)
                        {
                            decompressedSamples++;
                            ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufIndex);
                            // The limit is set before the position, because a position beyond the
                            // new limit would make position() throw. The buffer then spans exactly
                            // offset to offset+size.
                            outputBuffer.limit(info.offset + info.size);
                            outputBuffer.position(info.offset);
                            SetDataForAudioPlayer(thisC_, outputBuffer);
						}

						// Each dequeued buffer is released whether or not it held data, so the
						// codec gets all its output buffers back.
						codec.releaseOutputBuffer(outputBufIndex, false);
					}
                    else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                    {
                        codec.getOutputBuffers();
                    }
                    else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                    { // data format changed in the middle of the stream
                        MediaFormat format = codec.getOutputFormat();
                        LogsManager.LogDebug("AACSequentialDecoderPlayer warning change in data format in the middle of the stream !!! " + format);
                    }
                }
            } catch(Exception e) { } // use this as a simple recovery

            UpdateDecoderStats(thisC_, decompressedSamples);
            // Reset after each report, so native code receives only the outputs decoded in this
            // pass.
            decompressedSamples = 0;
            try { Thread.sleep(2); } catch (InterruptedException e) { }
        }

        StopStats(thisC_);

        try { codec.stop(); codec.release(); } catch(IllegalStateException e) { }

        LogsManager.LogDebug("AACSequentialDecoderPlayer thread exit");
    }

    private native void StartStats(long thisC);
    private native void UpdateDecoderStats(long thisC, long decoded);
    private native void StopStats(long thisC);
    private native boolean IsInterrupted(long thisC);
    private native int GetDataForAudioDecoder(long thisC, byte[] data, int offset);
    private native void SetDataForAudioPlayer(long thisC, ByteBuffer directByteBuffer);
}
