/*
 * What the shrinker merged into ViewAndStateSupplier from library code: cases 10, 13, 17, 19, 21 and
 * 22 (a Compose snapshot hand-off, the saved-state registry's lifecycle recreator, an HTTP response's
 * content type, a lazily built case-insensitive pattern and the framework SQLite helper's factory).
 * They name those libraries' internal classes by their shrunk names, which no registry serves, so
 * this waits in unbuilt/ while ViewAndStateSupplier builds without them.
 */
package app.onboarding

import android.os.Build
import java.io.File
import k1.a0_2
import z5.d_2

class ViewAndStateSupplierMergedParts(
    val caseIndex: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        10 -> {
            val result = target as l5.h_2
            Unit
        }
        13 -> {
            // Expects a list of at least two items and uses only index 1. A shorter list throws
            // IndexOutOfBoundsException.
            val pair = target as List<*>
            a0_2.b(pair[1] as a0_2)
            Unit
        }
        17 -> {
            val attacher = target as s5.e_2
            // Each call adds a new observer instance, so repeated calls register the observer
            // again.
            attacher.lifecycle.addObserver(s5.b_2(attacher))
            Unit
        }
        19 -> {
            val response = target as w7.a_2
            // The header lookup uses the exact key "Content-Type". A missing header yields null.
            val response_ = response.f["Content-Type"]
            if (response_ != null) okhttp3.MediaType.Companion.b(response_) else null
        }
        21 -> {
            // Case-insensitive regex built from the lazily computed pattern, if any
            val inner = ((target as z4.y_2).l as Lazy<*>).value as String?
            if (inner != null) Regex(inner, RegexOption.IGNORE_CASE) else null
        }
        22 -> when (val configuration = target as d_2) {
            else -> {
                val name = configuration.b
                // On API 23 and above, with a name and flag d set, the database file goes under
                // noBackupFilesDir. For example, "x.db" becomes <noBackupFilesDir>/x.db. In every
                // other case the name is passed unchanged, including null.
                val sqLiteOpenHelper = if (Build.VERSION.SDK_INT >= 23 && name != null && configuration.d) {
                    val noBackupFilesDir = configuration.a.noBackupFilesDir
                    val databaseFile = File(noBackupFilesDir, name)
                    d_2.b_2(configuration.a, databaseFile.absolutePath, d_2.a_2(), configuration.c, configuration.e)
                } else {
                    d_2.b_2(configuration.a, configuration.b, d_2.a_2(), configuration.c, configuration.e)
                }
                // Write-ahead logging is set on the helper before it is returned.
                sqLiteOpenHelper.setWriteAheadLoggingEnabled(configuration.g)
                sqLiteOpenHelper
            }
        }
        else -> null
    }
}
