/*
 * Stand-in for a view of the Didomi consent SDK (not served by Maven Central) that
 * app.card.MultiActionClickListener (kind 1) hands to the SDK's click entry point (io.didomi.sdk.o6_2).
 * The consent screens are not rebuilt.
 */
package io.didomi.sdk.view.ctv

/** The TV consent screens' switch. */
open class DidomiTVSwitch
