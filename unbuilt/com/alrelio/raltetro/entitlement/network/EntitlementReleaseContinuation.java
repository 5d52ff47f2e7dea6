/*
 * Suspended state of EntitlementServiceProvider.release, resumed through invokeSuspend, which
 * saves the result and calls release again with this frame.
 */
package com.alrelio.raltetro.entitlement.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import retrofit2.Retrofit;

@DebugMetadata(c = "com.alrelio.raltetro.entitlement.network.EntitlementServiceProvider", f = "EntitlementServiceProvider.kt", l = {106}, m = "release")
public final class EntitlementReleaseContinuation
extends ContinuationImpl {
	public Retrofit spilledItem;
	public int label;
	public Object result;
	public final EntitlementServiceProvider provider;

	public EntitlementReleaseContinuation(EntitlementServiceProvider paramEntitlementServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		provider = paramEntitlementServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		result = paramObject;
		// OR-ing in the sign bit leaves the low state bits intact while marking this frame as
		// resumed.
		label |= Integer.MIN_VALUE;
		return provider.release(this);
	}
}
