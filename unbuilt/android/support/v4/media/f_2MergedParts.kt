/*
 * What the shrinker merged into f_2 from library classes (media3's DRM event dispatch and
 * extractor factory defaults, Compose's modifier-local lookup and easing, lifecycle internals). It
 * names those libraries' internal classes by their shrunk names, which no registry serves, so it
 * stays out of the build while f_2 builds without it.
 */
package android.support.v4.media

import android.content.SharedPreferences
import android.net.Uri
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.SubtitleParser
import d2.a0_2
import d2.k_2
import d2.m_2
import m0.ActivityStatusCollector
import m0.l_2
import m0.s0_2
import m0.s_2
import m0.t_2

/**
 * One instance serves four interfaces at once and keeps no fields; each override passes its work
 * to a static helper in another class.
 */
class f_2MergedParts : Consumer<Any?>, ExtractorsFactory, t_2, n1.i_2 {
    /**
     * An argument that is not an event dispatcher, null included, makes the cast throw, and
     * drmKeysLoaded is never called.
     */
    override fun accept(arg: Any?) {
        (arg as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()
    }

    /**
     * This overload takes its array directly from a static on FragmentedMp4Extractor, while the
     * URI overload below passes this factory to a helper along with the URI and headers.
     */
    override fun createExtractors(): Array<Extractor> = FragmentedMp4Extractor.c()

    override fun createExtractors(uri: Uri, responseHeaders: MutableMap<String, MutableList<String>>): Array<Extractor> =
        androidx.media3.extractor.d_2.a(this, uri, responseHeaders)

    override fun j(input: Double): Double {
        val ACCURACY: FloatArray = n1.e_2.a
        // The input reaches n1.e_2.d unchanged, together with a static value from the same class.
        return n1.e_2.d(n1.e_2.d, input)
    }

    /**
     * This setter and the two below return whatever the helper returns after receiving this
     * factory, so whether the result is this same object depends on that helper.
     */
    override fun experimentalSetCodecsToParseWithinGopSampleDependencies(flags: Int): ExtractorsFactory =
        androidx.media3.extractor.d_2.b(this, flags)

    override fun experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled: Boolean): ExtractorsFactory =
        androidx.media3.extractor.d_2.c(this, textTrackTranscodingEnabled)

    override fun setSubtitleParserFactory(factory: SubtitleParser.Factory): ExtractorsFactory =
        androidx.media3.extractor.d_2.d(this, factory)

    companion object {
        /**
         * Walks up the modifier nodes and the layout tree to the nearest provider of [key];
         * falls back to the key's default factory when none provides it.
         */
        @JvmStatic
        fun <T> c2.f_2.findModifierLocal(key: c2.c_2<T>): Any? {
            // The receiver has to be an f1.i_2.c_2 node as well, or this cast throws.
            val start = this as f1.i_2.c_2
            // Both checks test the same attachment flag; what happens when it is false is left to
            // the two a2.a_2 calls.
            if (!start.a_7.n_3) {
                a2.a_2.a("ModifierLocal accessed from an unattached node")
            }
            if (!start.a_7.n_3) {
                a2.a_2.b("visitAncestors called on an unattached node")
            }
            // The walk starts from the e link of start.a_7, the same link that advances the walk
            // further down.
            var current: f1.i_2.c_2? = start.a_7.e
            var layoutNode: a0_2? = k_2.f(this)
            while (layoutNode != null) {
                // A layout node is searched only if the same 0x20 bit is set in its D.e.d mask; if
                // not, none of its nodes is visited, and current is reset once the walk moves to
                // the next layout node.
                if ((layoutNode.D.e.d and 0x20) != 0) {
                    while (current != null) {
                        if ((current.c_4 and 0x20) != 0) {
                            var candidate: f1.i_2.c_2? = current
                            // The stack is created only when a delegating node has two or more
                            // delegates with the bit set, and it starts with room for 16.
                            var stack: v0.b_2<f1.i_2.c_2>? = null
                            while (candidate != null) {
                                // A c2.f_2 node that lacks the key is not searched further, and
                                // the loop moves to the next candidate taken from the stack.
                                if (candidate is c2.f_2) {
                                    if (candidate.Z().E(key)) {
                                        return candidate.Z().I(key)
                                    }
                                } else if ((candidate.c_4 and 0x20) != 0 && candidate is m_2) {
                                    var delegate: f1.i_2.c_2? = candidate.p
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c_4 and 0x20) != 0) {
                                            // With one matching delegate the candidate becomes
                                            // that delegate. With delegates A and B, A becomes the
                                            // candidate first; when B is found, A is pushed, the
                                            // candidate is cleared and B is pushed, so both wait
                                            // on the stack.
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = v0.b_2(0, arrayOfNulls<f1.i_2.c_2>(16))
                                                }
                                                if (candidate != null) {
                                                    stack.b(candidate)
                                                    candidate = null
                                                }
                                                stack.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f_4
                                    }
                                    // A single matching delegate is already the candidate, so the
                                    // loop continues without taking from the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The inner search over this node ends when k_2.b gives back null.
                                candidate = k_2.b(stack)
                            }
                        }
                        current = current.e
                    }
                }
                // When C() returns null the outer loop ends; otherwise the walk starts again from
                // that layout node's D.d.
                layoutNode = layoutNode.C()
                current = layoutNode?.D?.d
            }
            // The factory in key.a runs anew on each lookup that ends here.
            return key.a.invoke()
        }
    }

    /**
     * The end of the current range chosen by input.a is moved by ActivityStatusCollector.b, given
     * input.c. The result is either the current range itself or a new s_2 passed through
     * ActivityStatusCollector.e.
     */
    override fun a(input: s0_2): s_2 {
        val newRange = input.c
        // With no current range, the result comes from ActivityStatusCollector.a with a fixed
        // value from t_2.a_2, and none of the anchor logic runs.
        val currentRange = input.b ?: return ActivityStatusCollector.a(input, t_2.a_2.b.a)
        var newStart = currentRange.a
        var newEnd = currentRange.b
        val previousAnchor: s_2.a_2
        val adjustedAnchor: s_2.a_2
        // Only the anchor on the side chosen by input.a is adjusted
        if (input.a) {
            previousAnchor = newStart
            adjustedAnchor = ActivityStatusCollector.b(input, newRange, newStart)
            newStart = adjustedAnchor
        } else {
            previousAnchor = newEnd
            adjustedAnchor = ActivityStatusCollector.b(input, newRange, newEnd)
            newEnd = adjustedAnchor
        }
        // == uses s_2.a_2's equals; when the moved anchor equals the old one, the same
        // currentRange object is returned and ActivityStatusCollector.e is not called.
        if (adjustedAnchor == previousAnchor) {
            return currentRange
        }
        // CROSSED always sets the flag. COLLAPSED sets it only when start.b exceeds end.b, for
        // example 7 against 3; every other value leaves it false.
        val isCrossed = input.a() == l_2.CROSSED ||
                (input.a() == l_2.COLLAPSED && newStart.b > newEnd.b)
        return ActivityStatusCollector.e(s_2(newStart, newEnd, isCrossed), input)
    }
}
