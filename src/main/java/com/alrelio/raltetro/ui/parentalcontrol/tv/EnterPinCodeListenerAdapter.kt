package com.alrelio.raltetro.ui.parentalcontrol.tv

/**
 * Adapter for [EnterPinCodeView.OnPinCodeEnteredListener] to allow lambdas in Kotlin.
 */
internal class EnterPinCodeListenerAdapter(
	private val listener: (String) -> Unit
) : EnterPinCodeView.OnPinCodeEnteredListener {

	/**
	 * Passes the entered PIN unchanged to the wrapped lambda.
	 */
	override fun onPinEntered(pin: String) {
		listener.invoke(pin)
	}
}
