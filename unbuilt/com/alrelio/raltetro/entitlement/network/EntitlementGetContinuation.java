/*
 * Suspended state of EntitlementServiceProvider.get: the constructor chains the caller's
 * continuation as completion, and invokeSuspend re-enters get with this frame.
 */
package com.alrelio.raltetro.entitlement.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import retrofit2.Retrofit;

@DebugMetadata(c = "com.alrelio.raltetro.entitlement.network.EntitlementServiceProvider", f = "EntitlementServiceProvider.kt", l = {106}, m = "get")
public final class EntitlementGetContinuation
extends ContinuationImpl {
	public Retrofit spilledItem;
	public int label;
	public Object result;
	public final EntitlementServiceProvider provider;

	public EntitlementGetContinuation(EntitlementServiceProvider paramEntitlementServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		provider = paramEntitlementServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		// Stores the resumed value or failure for get to read once re-entered.
		result = paramObject;
		label |= Integer.MIN_VALUE;
		// Returns get's final value, or the library's suspended marker if it suspends again.
		return provider.get(null, null, null, null, this);
	}
}
