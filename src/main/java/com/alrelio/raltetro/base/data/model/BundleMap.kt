package com.alrelio.raltetro.base.data.model

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * A class that behaves like type-safe [HashMap] whose keys are [String].
 *
 * You can put values of any [Serializable] type.
 */
class BundleMap : HashMap<String, Serializable?>() {

    //region BundleMap utils
    /**
     * A class which provides utility functions for type-safe [BundleMap].
     */
    companion object BundleMapUtils {

        /**
         * Reads a [BundleMap] stored in a [Bundle]
         *
         * @param bundle Bundle source reference
         * @param key    Bundle item key
         * @return BundleMap extracted from [bundle] if exists, `null` otherwise
         */
        fun fromBundle(bundle: Bundle, key: String?): BundleMap? =
                (BundleCompat.getSerializable(bundle, key, HashMap::class.java) as HashMap<*, *>?)?.let { bundleMap -> fromMap(bundleMap) }

        /**
         * Builds a [BundleMap] holding all entries of [map]
         *
         * @param map the entries to copy
         * @return a new [BundleMap]
         */
        @Suppress("UNCHECKED_CAST")
        fun fromMap(map: Map<*, *>): BundleMap = BundleMap().also { it.putAll(map as Map<String, Serializable?>) }
    }
    //endregion
}
