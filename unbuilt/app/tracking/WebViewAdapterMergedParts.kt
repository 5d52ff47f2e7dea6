/*
 * What the shrinker merged into WebViewAdapter from library classes (webkit's provider boundary,
 * Firebase measurement's event logging and components, a work-database handle, an image cropper's
 * callback). It names those libraries' internal classes by their shrunk names, which no registry
 * serves, so it stays out of the build while WebViewAdapter builds without it.
 */
package app.tracking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import androidx.work.impl.WorkDatabase
import c0.n1_2
import com.google.common.util.concurrent.SettableFuture as v_2
import java.io.IOException
import okhttp3.Response as p_2
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import vc.c2_2
import vc.g1_2
import vc.i1_2
import vc.j2_2

/**
 * Each method casts delegate to the one type it needs, so calling a method whose type delegate
 * lacks throws ClassCastException.
 */
class WebViewAdapterMergedParts(
    @JvmField val delegate: Any?,
) : kr.b_2, lb.a_2, p6.i_2 {

    /**
     * The database becomes delegate as is; only methods whose cast it satisfies will work.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase as Any?)

    override fun a(): Array<String> = (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    fun sendEvent(
        type: Int,
        eventName: String,
        args: List<*>,
        sessioned: Boolean,
        neutral: Boolean
    ) {
        val service = (delegate as c2_2).a as j2_2
        val log: i1_2 = service.i
        j2_2.k(log)
        // Pick the logger for the given level
        val logger: g1_2 = when (type - 1) {
            0 -> log.m
            // sessioned wins over neutral; neutral is read only when sessioned is false.
            1 -> if (sessioned) log.g else if (!neutral) log.h else log.f
            3 -> log.n
            4 -> if (sessioned) log.j else if (!neutral) log.k else log.i
            else -> log.l
        }
        // One to three args use the matching arity; empty or longer lists log only the event name
        // and drop the args.
        when (args.size) {
            1 -> logger.b(args[0], eventName)
            2 -> logger.c(args[0], eventName, args[1])
            3 -> logger.d(eventName, args[0], args[1], args[2])
            else -> logger.a(eventName)
        }
    }

    override fun get() =
        ((delegate as n1_2).a as rf.e_2).apply { a1.d_2.f(this) }

    override fun getStatics() = dx.a_2.a(
        StaticsBoundaryInterface::class.java, delegate.run {
            (this as WebViewProviderFactoryBoundaryInterface).statics
        }
    )

    override fun getWebkitToCompatConverter() = dx.a_2.a(
        WebkitToCompatConverterBoundaryInterface::class.java, delegate.run {
            (this as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        }
    )

    // Redraws the image centered on a 16:9 canvas of the same width
    override fun i(image: Bitmap?) {
        lb.l_2.v
        (delegate as lb.l_2).b(0, image?.let { origImage ->
            val width = origImage.width
            val origWidth = width.toFloat()
            val origHeight = origImage.height
            // Rounds 9/16 of the width to the nearest pixel: width 1000 gives 562.5 + 0.5, so 563.
            val destHeight = (9.0f * origWidth / 16.0f + 0.5f).toInt()

            // The image keeps its size and is shifted by half the height difference: height 400 in
            // 563 gives top 81.5. Taller images get a negative top and are cropped.
            val destRect = RectF(0f, (destHeight - origHeight) / 2.0f,
                origWidth, origHeight + (destHeight - origHeight) / 2.0f)

            // Width is kept as is; a null image skips this block and b receives null.
            Bitmap.createBitmap(width, destHeight, origImage.config
                ?: Bitmap.Config.ARGB_8888)
                .apply { Canvas(this).drawBitmap(origImage, null, destRect, null) }
        })
    }
}
