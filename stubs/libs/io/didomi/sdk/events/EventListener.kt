/* Stand-in for the Didomi SDK's event listener and the events the app handles (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.events

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun showNotice(event: ShowNoticeEvent) {}
    open fun showPreferences(event: ShowPreferencesEvent) {}
}

class ConsentChangedEvent

class ShowNoticeEvent

class ShowPreferencesEvent
