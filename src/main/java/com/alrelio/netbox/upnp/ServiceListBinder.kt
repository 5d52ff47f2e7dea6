/*
 * Nested binder for serviceList; the adapter installs its service binder.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder

class ServiceListBinder(isPolymorphic: Boolean) : NestedChildElementBinder<DeviceHolder?>(
    isPolymorphic
)
