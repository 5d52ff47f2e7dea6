package app.login

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.alrelio.raltetro.auth.Device

/** One device registered to the account in the delete-device list: its name and model, focusable for the D-pad. */
class DeviceDeletePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.setPadding(24, 24, 24, 24)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val device = item as Device
        (viewHolder.view as TextView).text = listOfNotNull(device.deviceName, device.deviceModel).joinToString(" ")
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}
