/*
 * Stores the label and result of DeviceRegistrationRepository.registerDevice while it is
 * suspended. On resume, invokeSuspend saves the result, sets the sign bit of label so its low bits
 * still mark the resume point, and calls registerDevice with three nulls and this object as its
 * continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.base.data.repository.DeviceRegistrationRepository",
   f = "DeviceRegistrationRepository.kt",
   l = {58},
   m = "registerDevice"
)
public final class RegisterDeviceContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DeviceRegistrationRepository repository;

   public RegisterDeviceContinuation(DeviceRegistrationRepository $this, ContinuationImpl completion) {
      super(completion);
      this.repository = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.registerDevice(null, null, null, this);
   }
}
