/*
 * Frame for NpvrServiceProvider.getEtagForRecording; invokeSuspend stores the resumed result,
 * flags the label and re-enters getEtagForRecording with this frame.
 */
package com.alrelio.raltetro.npvr.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.network.NpvrServiceProvider", f = "NpvrServiceProvider.kt", l = {471}, m = "getEtagForRecording")
public final class GetEtagForRecordingContinuation
		extends ContinuationImpl {
	public int label;
	public Object result;
	public final NpvrServiceProvider provider;

	// Keeps the provider so invokeSuspend can call back into it.
	public GetEtagForRecordingContinuation(NpvrServiceProvider paramNpvrServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		this.provider = paramNpvrServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		// Must be stored before the call below, since the re-entered method reads the resumed
		// value from this field.
		this.result = paramObject;
		this.label |= Integer.MIN_VALUE;
		NpvrServiceProvider companion = NpvrServiceProvider.Companion;
		return this.provider.getEtagForRecording(null, this);
	}
}
