/*
 * Holds suspended state for getStatusInternal on the captured client. On each resume,
 * invokeSuspend stores the value in result and reenters that method with this object.
 */
package com.alrelio.netbox.remotemediaclient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.netbox.remotemediaclient.RemoteMediaClient", f = "RemoteMediaClient.kt", l = {228}, m = "getStatusInternal")
public final class GetStatusInternalContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteMediaClient mClient;

    public GetStatusInternalContinuation(RemoteMediaClient client, ContinuationImpl completion) {
        super(completion);
        this.mClient = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before reentering, and keeps its other bits.
        this.label |= Integer.MIN_VALUE;
        return this.mClient.getStatusInternal(this);
    }
}
