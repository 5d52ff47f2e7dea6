package beltator;

import parentalrequests.PinCodeRequests.CreateNewPinCodeRequest;
import parentalrequests.VerificationRequests.GetVerificationCodeRequest;

/**
 * Both methods return Object, so callers must cast the result themselves.
 */
public interface ParentalControlApi {
    Object validatePinCode(String str, String str2, CreateNewPinCodeRequest request);

    Object getPinCodeStatus(GetVerificationCodeRequest request);
}
