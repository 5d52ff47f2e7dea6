/*
 * Collects small helpers that share no state: a class whose kind picks the value getValue returns
 * while its task and bind hooks decline, builders for float animation states, hex encoding and
 * decoding, a plain-text probe over a buffer prefix, a discriminator-driven decode, a
 * selection-change emitter, a binary search over segment offsets and a suspend transaction runner.
 * Each top-level function works only on its receiver and arguments.
 */
package app.support2

import android.content.ComponentName
import androidx.leanback.widget.x1_2
import okio.Buffer
import okio.SegmentedByteString as f0_2
import app.feed.ValueSource
import com.google.android.gms.gcm.OneoffTask
import com.google.android.gms.internal.measurement.ic_2
import com.google.android.gms.internal.measurement.jc_2
import com.google.android.gms.internal.measurement.nb_2
import datacollection.queue.BatchUploadJob
import h0.h_2
import h0.p_2
import i0.i_2
import iw.b_2
import iw.v_2
import java.io.EOFException
import java.util.concurrent.RejectedExecutionException
import jw.s_2
import dw.c_2
import k0.d_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import l5.c0_2
import l5.u_2
import l5.w
import o2.j0_2
import q.l_2
import q.m_2
import q.w1_2
import r.a1_2
import v.f1_2
import v.t0_2
import vc.TaskHandler
import vc.m0_2

/** The nibble alphabet used by [bytesToHex]. */
private const val HEX_DIGITS = "0123456789abcdef"

/**
 * kind is fixed at construction and chooses the getValue branch: 10, 11, or any other value.
 */
class Helpers(val kind: Int) : ValueSource, TaskHandler {

    /**
     * Declines every task without doing any work.
     */
    override fun onRunTask(task: OneoffTask): Boolean {
        return false
    }

    /**
     * Kind 10 casts a static ic_2 field chain to jc_2 and calls a(); kind 11 returns nb_2's h();
     * every other kind returns r() converted to Int.
     */
    override fun getValue(): Any { return when (kind) {
        10 -> (ic_2.b.a.a as jc_2).a()
        11 -> {
            // Value unused; the read initialises m0_2.
            m0_2.a
            nb_2.b.get().h()
        }
        else -> {
            // Value unused; the read initialises m0_2.
            m0_2.a
            nb_2.b.get().r().toInt()
        }
    } }

    /**
     * Refuses binding for every action and service.
     */
    override fun shouldBind(action: String, service: ComponentName): Boolean {
        return false
    }
}

/**
 * The receiver becomes the value and initialVelocity is wrapped in m_2; both Long fields are set
 * to Long.MIN_VALUE and the flag to false.
 */
fun Float.toAnimationState(
    initialVelocity: Float = 0f
) = l_2(w1_2.a_7, this, m_2(initialVelocity), Long.MIN_VALUE, Long.MIN_VALUE, false)

/**
 * Copies a, d, e and f unchanged and rewraps c.a in a fresh m_2, so only the float value differs
 * from the receiver.
 */
fun l_2<Float, m_2>.withFloatValue(
    newFloatValue: Float
) = l_2(a, newFloatValue, m_2(c.a), d, e, f)

/** Decode a hex string (an even number of `0-9a-fA-F` nibbles) into its
 *  byte sequence, two nibbles per byte.
 */
public fun String.hexToBytes(): ByteArray {
    // Odd lengths such as "abc" are rejected before any allocation.
    if (this.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
    }
    // Each byte takes characters 2i and 2i+1, so "1F" gives hi 1 and lo 15, producing 0x1F (31).
    return ByteArray(this.length / 2) { index ->
        val hi = Character.digit(this[2 * index], 16)
        val lo = Character.digit(this[2 * index + 1], 16)
        // Character.digit returns -1 for any character outside the radix-16 digits.
        if (hi == -1 || lo == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }
        ((hi shl 4) or lo).toByte()
    }
}

/** Encode a byte array as a lowercase hex string, two `0-9a-f` nibbles per
 *  byte - the inverse of [hexToBytes].
 *
 *  A bit-mask conversion (byte -> high nibble char + low nibble char), written
 *  as explicit shifts and masks against the canonical [HEX_DIGITS] alphabet.
 */
public fun ByteArray.bytesToHex(): String {
    // Capacity is exact because every byte yields two characters.
    val sb = StringBuilder(this.size * 2)
    for (b in this) {
        // The mask drops sign extension, so byte -1 becomes 255 and encodes as "ff" rather than
        // giving a negative index.
        val i = b.toInt() and 0xff
        sb.append(HEX_DIGITS[i shr 4])
        sb.append(HEX_DIGITS[i and 0xf])
    }

    return sb.toString()
}

/**
 * Keeps five bits starting at offset; for value 224 and offset 5, 224 shr 5 = 7, and 7 and 31 = 7.
 */
fun extractBits(value: Int, offset: Int): Int {
    return (value shr offset) and 0x1F
}
/**
 * Returns false when one of the first 16 code points in the first 64 bytes is a
 * control character other than whitespace, or when that prefix cannot be read as
 * complete code points.
 */
 fun Buffer.isPlainText(): Boolean {
    try {
        // Copy at most the first 64 bytes without consuming this buffer
        val prefix = Buffer().apply {
            // copyTo leaves the receiver unread, and minOf keeps the copy within buffers shorter
            // than 64 bytes.
            this@isPlainText.copyTo(this, 0L, minOf(this@isPlainText.size, 64L))
        }

        var bytesChecked = 0
        // An empty buffer skips the loop and counts as plain text.
        while (bytesChecked < 16 && !prefix.exhausted()) {
            // A multi-byte sequence cut by the 64-byte limit can raise EOFException, which the
            // catch turns into false.
            val byte = prefix.readUtf8CodePoint()
            // Tab and newline are control characters but also whitespace, so they pass.
            if (Character.isISOControl(byte) && !Character.isWhitespace(byte)) {
                return false
            }
            bytesChecked++
        }

        return true
    } catch (e: EOFException) {
        return false
    }
}


/**
 * Wraps the receiver, deserializer, discriminator and decoder.a() in s_2, then decodes through j
 * with the same decoder.
 */
public fun <T> b_2.decodeWithDiscriminator(
    discriminator: String,
    deserializer: v_2,
    decoder: c_2<T>
): T = s_2(this, deserializer, discriminator, decoder.a()).j(decoder)


internal fun emitSelectionChange(
    emitSelectionChange: p_2,
    textManager: h_2,
    charSequence: h_2,
    layout: i_2,
    dragging: Boolean
) {
    // With more than one entry the whole texts are emitted from start 0 and never merge; a count
    // of zero emits nothing.
    if (layout.a.c > 1) {
        emitSelectionChange.b(d_2(
                0,
                textManager.b.toString(),
                charSequence.b.toString(),
                textManager.c,
                charSequence.c,
                canMerge = false
            )
        )
    } else if (layout.a.c == 1) {
        // The first entry's c and d bound the slice of textManager, and its a and b bound the
        // slice of charSequence.
        val firstRange = x1_2.e(
            (layout.a.a[0] as i_2.a_2).c,
            (layout.a.a[0] as i_2.a_2).d
        )
        val secondRange = x1_2.e(
            (layout.a.a[0] as i_2.a_2).a,
            (layout.a.a[0] as i_2.a_2).b
        )

        if (j0_2.b(firstRange) && j0_2.b(secondRange)) {
            // Both ranges are collapsed: nothing is emitted
            return
        }

        val start = j0_2.d(firstRange)
        emitSelectionChange.b(d_2(
                start,
                textManager.b.subSequence(j0_2.d(firstRange), j0_2.c(firstRange)).toString(),
                charSequence.b.subSequence(
                    j0_2.d(secondRange),
                    j0_2.c(secondRange)
                ).toString(),
                textManager.c,
                charSequence.c,
                canMerge = dragging
            )
        )
    }
}

internal suspend fun f1_2.animateToValue(value: Float): Float {
    val currentValue = Ref.FloatRef()

    // The ref stays 0f unless the block passed to a writes it, and it is read only after a
    // returns.
    a(a1_2.Default, t0_2(currentValue, value, null))
    return currentValue.element
}

/**
 * Searches f over e's indices for total + 1; with f = [3, 7, 10], total 6 returns 1 and total 4
 * also returns 1 as the insertion point.
 */
fun f0_2.findSegmentIndex(total: Int): Int {
    var low = 0
    var high = e.size - 1

    while (low <= high) {
        val mid = (low + high) ushr 1
        when {
            f[mid] < total + 1 -> low = mid + 1
            f[mid] > total + 1 -> high = mid - 1
            else -> return mid
        }
    }

    // Not found: the insertion point
    return low
}

internal suspend fun <R> l5.s_2.runInTransaction(
    runInTransaction: BatchUploadJob
): R {
    val block = w(
        l5.v_2(this, runInTransaction, null),
        null
    )
    // If the context holds a c0_2.c element, the block runs in its a via withContext; otherwise a
    // u_2 runnable goes to internalTransactionExecutor.
    val spreadCallDepth =
        coroutineContext[c0_2.c]?.a
    return if (spreadCallDepth != null) {
        withContext(spreadCallDepth, block)
    } else {
        val context = coroutineContext

        suspendCancellableCoroutine { continuation ->
            try {
                val transactionRunnable = u_2(
                    context,
                    continuation,
                    this,
                    block
                )
                internalTransactionExecutor.execute(transactionRunnable)
            } catch (e: RejectedExecutionException) {
                val cause =
                    IllegalStateException(
                        "Unable to acquire a thread to perform the database " +
                                "transaction.",
                        e
                    )
                continuation.resumeWithException(cause)
            }
        }
    }
}
