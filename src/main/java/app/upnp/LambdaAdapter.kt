package app.upnp

import androidx.lifecycle.viewmodel.CreationExtras
import app.resources5.TvMediaMetadata

class LambdaAdapter(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            arg as Unit
            UpnpManager()
        }
        1 -> {
            arg as CreationExtras
            // FragmentNavigator's view model, internal to the library: made the way its own initializer makes it.
            Class.forName("androidx.navigation.fragment.FragmentNavigator\$ClearEntryStateViewModel").getDeclaredConstructor().newInstance()
        }
        2 -> {
            arg as Boolean
            Unit
        }
        else -> {
            arg as TvMediaMetadata
            arg.apply {
                this.hidden = true
            }
        }
    }
}
