/*
 * Resumable state for PlatformRightsManager.retrieveCommercialOffers. It keeps the label and the
 * last delivered result, and invokeSuspend re-enters that method with this object to continue
 * after a suspension.
 */
package app.rights;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.raltetro.rights.network.PlatformRightsManager",
    f = "PlatformRightsManager.kt",
    l = {70},
    m = "retrieveCommercialOffers")
public final class RetrieveCommercialOffersContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final PlatformRightsManager manager;

  public RetrieveCommercialOffersContinuation(
      PlatformRightsManager manager,
      ContinuationImpl completion) {
    super(completion);
    this.manager = manager;
  }

  @Override
  final public Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit flags the call as a resume of the saved state.
    label |=  Integer.MIN_VALUE;
    return manager.retrieveCommercialOffers(this);
  }
}
