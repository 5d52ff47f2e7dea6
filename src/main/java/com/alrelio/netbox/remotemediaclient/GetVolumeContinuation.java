/*
 * Holds suspended state for getVolume on the captured client. On each resume, invokeSuspend stores
 * the value in result and calls getVolume again with this object.
 */
package com.alrelio.netbox.remotemediaclient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.netbox.remotemediaclient.RemoteMediaClient", f = "RemoteMediaClient.kt", l = {163}, m = "getVolume")
public final class GetVolumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteMediaClient mClient;

    public GetVolumeContinuation(RemoteMediaClient client, ContinuationImpl completion) {
        super(completion);
        this.mClient = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before reentering getVolume, and keeps its other bits.
        this.label |= Integer.MIN_VALUE;
        return this.mClient.getVolume(this);
    }
}
