/*
 * Frame for NpvrServiceProvider.withEtag, whose annotation lists two suspension positions, so the
 * label may take more than one resume state; public slots hold an item, a string, a function and
 * an int.
 */
package com.alrelio.raltetro.npvr.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.alrelio.raltetro.npvr.network.NpvrServiceProvider", f = "NpvrServiceProvider.kt", l = {340, 346}, m = "withEtag")
public final class WithEtagContinuation<T>
		extends ContinuationImpl {
	public pk.e_2.b_2 spilledItem;
	public String spilledString;
	public Function1 spilledArgument;
	public int spilledInt;
	public int label;
	public Object result;
	public final NpvrServiceProvider provider;

	public WithEtagContinuation(NpvrServiceProvider paramNpvrServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		this.provider = paramNpvrServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		this.result = paramObject;
		// Flagging the sign bit lets withEtag tell a resume from a fresh call.
		this.label |= Integer.MIN_VALUE;
		NpvrServiceProvider companion = NpvrServiceProvider.Companion;
		return this.provider.withEtag(null, null, null, this);
	}
}
