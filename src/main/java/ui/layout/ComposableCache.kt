package ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableCache {

    val cachedLambda = composableLambdaInstance(
        210148896,
        false,
        { composer: Composer, changed: Int ->
            // Skips when the parameters are unchanged and the composer may skip.
            if ((changed and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        },
    )
}
