/*
 * Holds suspended state for RemoteMediaClient.getStatus. On each resume, invokeSuspend stores the
 * delivered value in result and calls getStatus again with this same object.
 */
package com.alrelio.netbox.remotemediaclient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.netbox.remotemediaclient.RemoteMediaClient", f = "RemoteMediaClient.kt", l = {218}, m = "getStatus")
public final class GetStatusContinuation extends ContinuationImpl {
    public RemoteMediaClient clientRef;
    public Object result;
    public int label;
    public final RemoteMediaClient mClient;

    public GetStatusContinuation(RemoteMediaClient client, ContinuationImpl completion) {
        super(completion);
        this.mClient = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling getStatus, and keeps its other bits.
        this.label |= Integer.MIN_VALUE;
        return RemoteMediaClient.getStatus(this.mClient, this);
    }
}
