/*
 * Adds a suspending PIN check to the remote parental control repository.
 */
package beltator

suspend fun RemoteParentalControlRepositoryImpl.validatePinCodeCoroutine(pinCode: String) =
    api.verifyPin(pinCode)
