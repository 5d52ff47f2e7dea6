/*
 * Frame for NpvrServiceProvider.getEtagForScheduledRecording; each resume saves the result, sets
 * the label's sign bit and calls the method again with this frame.
 */
package com.alrelio.raltetro.npvr.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.network.NpvrServiceProvider", f = "NpvrServiceProvider.kt", l = {449}, m = "getEtagForScheduledRecording")
public final class GetEtagForScheduledContinuation
		extends ContinuationImpl {
	public int label;
	public Object result;
	public final NpvrServiceProvider provider;

	// Passes the caller's continuation up as completion, so the final result flows back to the
	// caller.
	public GetEtagForScheduledContinuation(NpvrServiceProvider paramNpvrServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		this.provider = paramNpvrServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		this.result = paramObject;
		this.label |= Integer.MIN_VALUE;
		NpvrServiceProvider companion = NpvrServiceProvider.Companion;
		return this.provider.getEtagForScheduledRecording(null, this);
	}
}
