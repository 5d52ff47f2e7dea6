// Set apart from app/content/ClickDispatchCallback.kt: the device-list click lambda the shrinker
// merged into it (an adapter's item-click handler on a DeviceAdapter and its ViewHolder that exist
// nowhere in the tree). ClickDispatchCallback keeps its hub-open (0) and feed-repository (1) kinds.
package app.content

import app.device.DeviceAdapter

class ClickDispatchCallbackMergedParts(private val first: Any, private val second: Any) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind other than 0 and 1 is a device click: first is the holder and second the
        // DeviceAdapter. The item at the holder's bindingAdapterPosition is passed to onItemClick.
        (first as DeviceAdapter.ViewHolder).let {
                (second as DeviceAdapter).onItemClick.invoke(second.getItem(it.bindingAdapterPosition))
            }
        return Unit
    }
}
