/*
 * Nested binder for iconList; the adapter installs its icon binder.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder

class IconListBinder(isPolymorphic: Boolean) : NestedChildElementBinder<DeviceHolder?>(
    isPolymorphic
)
