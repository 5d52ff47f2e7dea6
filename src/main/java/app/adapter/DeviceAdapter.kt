package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseListAdapter
import com.alrelio.raltetro.R
import app.device2.DeviceSection
import app.device2.DeviceType
import app.dispatch2.DeviceSelectCallback

/**
 * The rows of the device chooser: each device, section title, "no device" message or loading row
 * with its name and description; a picked row goes to [deviceSelectCallback].
 */
class DeviceAdapter(private val deviceSelectCallback: DeviceSelectCallback) :
    BaseListAdapter<DeviceSection, DeviceAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val description: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        // A TV's remote moves the focus over the rows and OK picks the focused one: a row takes the focus and shows it.
        row.isFocusable = true
        row.setBackgroundResource(R.drawable.tv_focus_background)
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val device = getItem(position) ?: return
        holder.name.text = device.info.name
        holder.description.text = device.info.launchName
        holder.description.visibility = if (device.info.launchName.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.isEnabled = device.uiType == DeviceType.DEVICE
        holder.itemView.setOnClickListener { deviceSelectCallback.onDeviceSelected(device) }
    }

    /** On a TV, while no row has the focus (the list's rows come after the dialog opened), the first row that can be picked takes it. */
    override fun onViewAttachedToWindow(holder: RowHolder) {
        val list = holder.itemView.parent as? View ?: return
        if (holder.itemView.isEnabled && (list.isFocused || list.rootView.findFocus() == null)) holder.itemView.requestFocus()
    }
}
