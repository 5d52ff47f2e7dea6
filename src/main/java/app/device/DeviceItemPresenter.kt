/*
 * Binds a Device to a row item view. The device container gets a click listener built from the
 * device and the holder, plus a focus listener tied to the delete icon. Persistent devices are
 * made unfocusable for both key and touch focus, while other devices are made focusable.
 */
package app.device

import android.widget.ImageView
import android.widget.LinearLayout
import app.resources11.ResourceIds
import app.tv.presenter.CustomRowPresenter
import app.ui5.ViewHolderWrapper
import com.alrelio.raltetro.auth.Device

open class DeviceItemPresenter(uiHintDefaultVerticalAlignment: Int) : CustomRowPresenter<Any>(uiHintDefaultVerticalAlignment) {

    override fun onBindItem(item: Any, holder: ViewHolderWrapper<Any>) {
        // Items must be Device instances, and any other type throws ClassCastException.
        val device = item as Device
        val view = holder.view
        val deleteImageView = view.findViewById<ImageView>(ResourceIds.deleteImageView)
        val deviceContainer = view.findViewById<LinearLayout>(ResourceIds.deviceContainer)

        // Crear un listener para el clic
        val clickListener = DeviceClickListener(device, holder)

        // Asignar el listener al contenedor
        deviceContainer.setOnClickListener(clickListener)

        // Verifica si el dispositivo es persistente y deshabilita el foco si es necesario
        if (device.persistent == true) {
            deviceContainer.isFocusable = false
            deviceContainer.isFocusableInTouchMode = false
        } else {
            deviceContainer.isFocusable = true
        }

        deviceContainer.onFocusChangeListener = DeleteIconFocusListener(deleteImageView, deviceContainer)
    }

    override fun onUnbindItem(holder: ViewHolderWrapper<Any>) {}

}
