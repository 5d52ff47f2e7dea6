/*
 * What the shrinker merged into a_2 from library classes (Tink's AES-GCM key parsing, media3's
 * cache-key and extractor factories, Crashlytics' frame parsing and form factor, Compose's text
 * style merge, a logger level check). It names those libraries' internal classes by their shrunk
 * names, which no registry serves, so it stays out of the build while a_2 builds without it.
 */
package androidx.media3.datasource.cache

import android.content.Context
import android.os.Build
import android.util.JsonReader
import androidx.media3.common.i_2
import androidx.media3.datasource.DataSpec
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.preference.Preference
import com.google.android.gms.internal.cast.h0_2
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.google.crypto.tink.shaded.protobuf.z_2
import com.alrelio.raltetro.base.channel.ChannelListManager
import df.p_2
import df.q_2
import f6.j_2
import app.rollout.q0_2
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Collections
import q.g_2
import th.e_2
import z2.k_2

/**
 * Holds no fields; the interface methods below are each independent and depend only on their
 * arguments, the device or a helper class.
 */
class a_2MergedParts : CacheKeyFactory,
    ExtractorsFactory,
    com.google.crypto.tink.internal.b_2.a_2<s_2>,
    j_2.g_2,
    bd.b_2<Any?, Any?>,
    ig.a_2.a_3<Any>,
    e_2.a_2
{
    companion object {
        /** Dispatches to the enabled check that matches the level's numeric value. */
        @JvmStatic
        fun a(logger: qx.b_2, level: rx.b_2): Boolean {
            // Only the values 0, 10, 20, 30 and 40 are accepted; for example, a level reporting 20
            // returns logger.e(), and a level reporting 15 throws.
            return when (level.a()) {
                0 -> logger.f()
                10 -> logger.b()
                20 -> logger.e()
                30 -> logger.a()
                40 -> logger.l()
                else -> throw IllegalArgumentException("Level [$level] not recognized.")
            }
        }

        /**
         * The bound counts as reached when value equals it: a limit of 100 with a value of 100
         * gives true.
         */
        @JvmStatic
        fun d(limit: g_2, value: Long): Boolean = value >= limit.e()

        /** Merges `other` over `style`; when both carry a brush, a missing alpha of `other` falls back to `style`. */
        @JvmStatic
        fun i(style: k_2, other: k_2): k_2 {
            val otherIsBrush = other is z2.b_2
            if (otherIsBrush && style is z2.b_2) {
                val value = (other as z2.b_2).a
                val alpha = other.b
                val fallback = z2.l_2(style)
                // The fallback is invoked only when other's alpha is NaN; for example, a NaN alpha
                // with a fallback of 0.5 gives 0.5, while an alpha of 0.3 stays 0.3.
                val mergedAlpha = if (alpha.isNaN()) (fallback.invoke() as Number).toFloat() else alpha
                return z2.b_2(value, mergedAlpha)
            }
            if (otherIsBrush && style !is z2.b_2) {
                return other
            }
            // When only style is a brush, style is returned and other is dropped entirely; when
            // neither is, other.b decides the result from a wrapper around style.
            if (!otherIsBrush && style is z2.b_2) {
                return style
            }
            return other.b(z2.m_2(style))
        }

        @JvmStatic
        fun n(factory: kotlin.jvm.internal.e0_2, input: Class<*>?, builder: StringBuilder): String {
            // The builder is changed in place, and the returned text includes anything the caller
            // had already appended to it.
            builder.append(factory.b(input))
            return builder.toString()
        }

    }

    @Throws(GeneralSecurityException::class)
    override fun b(s: s_2): cf.d_2 {
        // The type URL must match exactly, or IllegalArgumentException is thrown before any
        // parsing starts.
        if (s.a != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmParameters.parseParameters"
            )
        }
        try {
            val format = of.l_2.G(s.c, o_2.a())
            if (format.E() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val keySizeBytes = format.D().size()
            // Only these three sizes pass; a 20-byte key throws InvalidAlgorithmParameterException
            // with 20 in the message.
            if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
                val message = String.format(
                    "Invalid key size %d; only 16-byte, 24-byte"
                            + " and 32-byte AES keys are supported",
                    keySizeBytes
                )
                throw InvalidAlgorithmParameterException(message)
            }
            val variant = q_2.a(s.e)
            val parameters = p_2(keySizeBytes, 12, 16, variant)
            val builder = df.m_2.a_2()
            // The builder fields are cleared first and then filled with the parameters, the key
            // bytes and s.f, in that order, before builder.a() produces the key.
            builder.b = null
            builder.c = null
            builder.a = parameters
            val keyBytes = qf.a_2.a(format.D().z())
            builder.b = h0_2(keyBytes)
            builder.c = s.f
            return builder.a()
        } catch (e: z_2) {
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    override fun buildCacheKey(dataSpec: DataSpec): String {
        return b_2.a(dataSpec)
    }

    override fun c(listener: j_2.f_2, owner: j_2, reverse: Boolean) {
        listener.g(owner)
    }

    override fun createExtractors(): Array<Extractor> {
        return androidx.media3.extractor.d_2.e()
    }

    /** Parses an object holding a name, an importance and a list of frames. */
    @Throws(IOException::class)
    override fun e(reader: JsonReader): Any {
        reader.beginObject()
        var name: String? = null
        var frames: List<*>? = null
        // Bit 1 records that importance was read, because 0 is a valid importance and cannot mark
        // it as missing.
        var setFlags = 0
        var importance = 0
        // Unknown names are skipped; a name that appears twice keeps only its last value.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> frames = ig.a_2.d(reader, ak.s_2()) ?: throw NullPointerException("Null frames")
                "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                "importance" -> {
                    importance = reader.nextInt()
                    setFlags = setFlags or 1
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (setFlags == 1 && name != null && frames != null) {
            return q0_2(importance, name, frames)
        }
        // For an object with name and frames but no importance, the list of missing properties is
        // " importance".
        val missing = StringBuilder()
        if (name == null) {
            missing.append(" name")
        }
        if ((setFlags and 1) == 0) {
            missing.append(" importance")
        }
        if (frames == null) {
            missing.append(" frames")
        }
        throw IllegalStateException(i_2.g("Missing required properties:", missing))
    }

    /** Returns the device form factor tag, or an empty string when none matches. */
    override fun f(context: Context): String {
        val sdkInt = Build.VERSION.SDK_INT
        // The checks run in a fixed order, so a device reporting both the television and watch
        // features gets "tv".
        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        // Automotive is checked only on API 23 and above, and embedded only on API 26 and above.
        if (sdkInt >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded"
        }
        return ""
    }

    // Returns the boxed value -1 whatever task is given.
    override fun k(task: bd.j_2<Any?>): Any? = -1
}
