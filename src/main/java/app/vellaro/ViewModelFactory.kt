/*
 * Builds an NpvrViewModelDetails from the application and item whatever class is requested, so it
 * must only be asked for that type.
 */
package app.vellaro

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alrelio.raltetro.npvr.model.Item

public class ViewModelFactory(val application: Application, val item: Item) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NpvrViewModelDetails(application, item) as T
    }
}
