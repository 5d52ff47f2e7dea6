/*
 * Holds the suspended state of ChannelServiceProvider.getChannelsMetadata; each resume stores the
 * incoming result and calls that method again with this object.
 */
package com.alrelio.raltetro.channellist.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import retrofit2.Retrofit;

@DebugMetadata(c = "com.alrelio.raltetro.channellist.network.ChannelServiceProvider", f = "ChannelServiceProvider.kt", l = {69}, m = "getChannelsMetadata")
public final class ChannelsMetadataContinuation
		extends ContinuationImpl {
	public Retrofit spilledItem;
	public int label;
	public Object result;
	public final ChannelServiceProvider provider;

	public ChannelsMetadataContinuation(ChannelServiceProvider paramChannelServiceProvider, ContinuationImpl paramContinuation) {
		super(paramContinuation);
		this.provider = paramChannelServiceProvider;
	}

	@Override
	public final Object invokeSuspend(Object paramObject) {
		this.result = paramObject;
		// Setting the sign bit marks a resume, so the re-entered method reuses this frame instead
		// of building a new one.
		this.label |= Integer.MIN_VALUE;
		return this.provider.getChannelsMetadata(this);
	}
}
