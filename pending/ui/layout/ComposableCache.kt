package ui.layout

import androidx.compose.runtime.Composer
import b1.b_2

object ComposableCache {

    val cachedLambda = b_2(
        210148896,
        { composer: Composer, changed: Int ->
            if (!composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 0b11) != 0b10)) {
                composer.skipToGroupEnd()
            }
        },
        false,
    )
}
