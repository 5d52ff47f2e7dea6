package com.alrelio.raltetro.ui.player

import androidx.lifecycle.Observer
import app.dialogs2.LastTarget
import kotlin.jvm.internal.FunctionAdapter

class PlayerActivity2 {
    class LastTargetHandler(
        private val activity: PlayerActivity2
    ) {

        fun onLastTargetChanged(lastTarget: LastTarget) {
            activity.handleLastTarget(lastTarget.index)
        }
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda count
     * as one observer.
     */
    class ObserverAdapter(
        private val consumer: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {

        /**
         * Exposes the wrapped lambda so that another adapter's equals can compare against it.
         */
        override fun getFunctionDelegate(): Function<*> = consumer

        override fun onChanged(o: Any?) {
            consumer(o)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter
                    && consumer == other.functionDelegate
        }

        override fun hashCode(): Int = consumer.hashCode()
    }
}
