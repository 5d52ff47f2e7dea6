/*
 * Frame for NpvrServiceProvider.keepFromReplay, holding a public string slot with label and
 * result; resuming re-enters keepFromReplay with this frame.
 */
package com.alrelio.raltetro.npvr.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.network.NpvrServiceProvider", f = "NpvrServiceProvider.kt", l = {263}, m = "keepFromReplay")
public final class KeepFromReplayContinuation
		extends ContinuationImpl {
	public String spilledString;
	public int label;
	public Object result;
	public final NpvrServiceProvider provider;

	public KeepFromReplayContinuation(NpvrServiceProvider paramNpvrServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		this.provider = paramNpvrServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		// The resumed value or failure is kept here for keepFromReplay to read after re-entry.
		this.result = paramObject;
		this.label |= Integer.MIN_VALUE;
		return this.provider.keepFromReplay(null, 0L, 0L, this);
	}
}
