/*
 * Frame for NpvrServiceProvider.deleteRecordingAsync that carries only label, result and provider;
 * resuming stores the result and re-enters deleteRecordingAsync with this frame.
 */
package com.alrelio.raltetro.npvr.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.network.NpvrServiceProvider", f = "NpvrServiceProvider.kt", l = {552}, m = "deleteRecordingAsync")
public final class DeleteRecordingContinuation
		extends ContinuationImpl {
	public int label;
	public Object result;
	public final NpvrServiceProvider provider;

	public DeleteRecordingContinuation(NpvrServiceProvider paramNpvrServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		this.provider = paramNpvrServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		this.result = paramObject;
		this.label |= Integer.MIN_VALUE;
		// Whatever the re-entered call returns, value or suspended marker, is passed straight back
		// to the resumer.
		return this.provider.deleteRecordingAsync(null, this);
	}
}
