/*
 * Suspension state for getMultiListAliasAsync, holding the provider, a Retrofit slot, the resume
 * result and a label. invokeSuspend stores the result, sets the top bit of label, then re-enters
 * getMultiListAliasAsync with a null first argument and this object, returning that call's result.
 */
package listalias;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import retrofit2.Retrofit;

/**
 * Continuation class for {@link ListAliasServiceProvider#getMultiListAliasAsync}.
 */
@DebugMetadata(
		c = "com.alrelio.raltetro.listalias.network.ListAliasServiceProvider",
		f = "ListAliasServiceProvider.kt",
		l = {147},
		m = "getMultiListAliasAsync")
public final class MultiListAliasContinuation extends ContinuationImpl
{
	public Retrofit L$0;

	public final ListAliasServiceProvider provider;

	public Object result;
	public int label;

	public MultiListAliasContinuation(ListAliasServiceProvider provider, ContinuationImpl continuation)
	{
		super(continuation);
		this.provider = provider;
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		label |= 0x80000000;
		return provider.getMultiListAliasAsync(null, this);
	}
}
