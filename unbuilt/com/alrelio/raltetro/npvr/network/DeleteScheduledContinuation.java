/*
 * Frame for NpvrServiceProvider.deleteScheduledRecording; resuming records the result, marks the
 * label and calls deleteScheduledRecording again with this frame.
 */
package com.alrelio.raltetro.npvr.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * The annotation records source file, method name and suspension position used to label this frame
 * in coroutine debugging and stack traces.
 */
@DebugMetadata(c = "com.alrelio.raltetro.npvr.network.NpvrServiceProvider", f = "NpvrServiceProvider.kt", l = {421}, m = "deleteScheduledRecording")
public final class DeleteScheduledContinuation
		extends ContinuationImpl {
	public int label;
	public Object result;
	public final NpvrServiceProvider provider;

	public DeleteScheduledContinuation(NpvrServiceProvider paramNpvrServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		this.provider = paramNpvrServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		this.result = paramObject;
		this.label |= Integer.MIN_VALUE;
		return this.provider.deleteScheduledRecording(null, false, this);
	}
}
