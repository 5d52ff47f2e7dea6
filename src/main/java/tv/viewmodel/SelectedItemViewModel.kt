/*
 * Exposes a section selection as read-only LiveData backed by a private mutable holder.
 */
package tv.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.WidgetData

class SelectedItemViewModel : ViewModel() {
    private val selectedItem = MutableLiveData<WidgetData.SectionData>()
    val selectedItemLiveData: LiveData<WidgetData.SectionData> = selectedItem
}
