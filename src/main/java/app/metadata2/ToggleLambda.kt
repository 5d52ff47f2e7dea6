package app.metadata2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Single-argument callback shared by two uses, selected by [kind]:
 * 0 reloads the presenter's metadata on the main thread, any other kind
 * clears the annotations of a serial descriptor builder.
 */
class ToggleLambda(
    val kind: Int,
    val value: Any,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (this.kind) {
            0 -> {
                val presenter = this.value as MetadataPresenter<MetadataView.ItemView>
                // For kind 0, arg must be a non-null Boolean. False re-applies the current image
                // path before the reload starts.
                if (!(arg as Boolean)) {
                    presenter.updateImagePath(presenter.imagePath)
                }
                // Dispatchers.Main.immediate runs the job at once, without re-dispatching, when
                // already on the main thread.
                presenter.getCoroutineScope().launch(
                    Dispatchers.Main.immediate,
                    block = LoadMetadataJob(presenter, null),
                )
                return 
            }
            else -> {
                // Any kind other than 0 requires a ClassSerialDescriptorBuilder, or this cast
                // throws.
                val builder = arg as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                return 
            }
        }
    }
}
