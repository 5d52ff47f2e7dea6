/*
 * What the shrinker merged into b_2 from library classes (media3's extension loader, Firebase
 * Performance's request metrics, Crashlytics' JSON parsing and version extraction, Compose bounds
 * and transitions, Glide's registry, Play tasks). It names those libraries' internal classes by
 * their shrunk names, which no registry serves, so it stays out of the build while b_2 builds without it.
 */
package androidx.media3.extractor

import android.content.Context
import android.os.Build
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.CuesWithTimingSubtitle
import androidx.preference.Preference
import com.google.android.gms.internal.measurement.k0_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.firebase.perf.util.l_2
import app.core.MainApplication.InstanceHolder
import geometry.Bounds
import json.JsonHelper
import layout.BoundsPredicate
import mapping.ResultMapper
import metrics.RequestMetricBuilder
import network.DatabaseSessionHost
import app.settings.BaseSettingsFragment
import registry.Registry
import app.rollout.RolloutAssignment
import app.rollout.RolloutVariant
import app.di.Deferred
import com.google.android.gms.tasks.Continuation as TaskContinuation
import transitions.SceneTransition
import versions.VersionComponent
import java.lang.reflect.Constructor

/**
 * Has no state of its own. Each override only casts its input or delegates, so one instance can be
 * shared across all of these interfaces.
 */
class b_2MergedParts :
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    ResultMapper,
    SceneTransition.Notification,
    TaskContinuation,
    VersionComponent.Extractor,
    BoundsPredicate,
    JsonHelper.ObjectParser
{

    override fun matches(candidate: Bounds, container: Bounds): Boolean {
        // The center point is packed as two float bit patterns: x in the high half, y in the low half.
        val center = candidate.center()
        val x = Float.fromBits((center shr 32).toInt())
        // The mask keeps only the low 32 bits before toInt, so y is read from the low half alone.
        val y = Float.fromBits((center and 0xffffffffL).toInt())
        val insideLeft = x >= container.left
        // The box is half-open: left and top are inclusive, right and bottom exclusive. With left
        // 0 and right 100, x = 0 matches and x = 100 does not. A NaN coordinate fails every
        // comparison and gives false. The non-short-circuit and evaluates all four tests.
        return (x < container.right) and insideLeft and (y >= container.top) and (y < container.bottom)
    }

    override fun apply(o: Any?): Any? {
        return CuesWithTimingSubtitle.a(o as CuesWithTiming?)
    }

    // reverse is never read, so the listener receives the same call in either direction.
    override fun notifyListener(listener: SceneTransition.Listener, transition: SceneTransition, reverse: Boolean) {
        listener.onEvent(transition)
    }

    // Reads one JSON object and skips unknown keys. A repeated key overwrites the earlier value,
    // because each match assigns to the builder again.
    override fun parse(reader: JsonReader): Any {
        val builder = RolloutAssignment.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> {
                    builder.parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                }
                "templateVersion" -> {
                    builder.templateVersion = reader.nextLong()
                    // templateVersion is a primitive long, so bit 0x1 in setFlags records that it
                    // was set.
                    builder.setFlags = builder.setFlags or 0x1
                }
                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> {
                                variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                            }
                            "rolloutId" -> {
                                rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Both ids are required. For {"rolloutId":"r"} the message becomes "Missing
                    // required properties: variantId", with the leading space that append adds.
                    if (rolloutId == null || variantId == null) {
                        val sb = java.lang.StringBuilder()
                        if (rolloutId == null) {
                            sb.append(" rolloutId")
                        }
                        if (variantId == null) {
                            sb.append(" variantId")
                        }
                        throw IllegalStateException("Missing required properties:".plus(sb))
                    }
                    builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                }
                "parameterValue" -> {
                    builder.parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, and a null
        // applicationInfo, get an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return applicationInfo.minSdkVersion.toString()
        }
        return ""
    }

    override fun getConstructor(): Constructor<out Extractor>? {
        return DefaultExtractorsFactory.b()
    }


    // The task is not read; every call returns the same boxed constant.
    override fun then(task: Deferred): Any {
        return 403
    }


    companion object {
        @JvmStatic
        fun b(type: k0_2, position: Int, list: ArrayList<*>, pos: Int): Any? {
            // Passes position and the enum's name to n4_2.g, then returns the element at pos, a
            // separate index. An out-of-range pos throws IndexOutOfBoundsException.
            n4_2.g(position, type.name, list)
            return list[pos]
        }

        @JvmStatic
        fun d(key: Class<*>?, value: Registry.Entry?): HashMap<Class<*>?, Registry.Entry?> {
            // Builds a new single-entry map on each call; HashMap accepts the null key and value
            // the signature allows.
            val hashMap = HashMap<Class<*>?, Registry.Entry?>()
            hashMap[key] = value
            return hashMap
        }

        @JvmStatic
        fun i(timer: l_2, builder: RequestMetricBuilder, metricBuilder: RequestMetricBuilder?) {
            // The response-completed time is set on builder before metricBuilder is passed on.
            // metricBuilder may be a different object or null and is passed unchanged.
            builder.setTimeToResponseCompleted(timer.a())
            DatabaseSessionHost.complete(metricBuilder)
        }
    }
}
