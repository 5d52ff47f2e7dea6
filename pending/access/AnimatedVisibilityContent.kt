package access

/** Content of an `AnimatedVisibility`: a padded box drawn with the given background colour. */
class AnimatedVisibilityContent(
    @JvmField val color: Long,
) : Function3<p.k_2, t0.i_2, Int, Unit> {

    /**
     * scope and changed are ignored, and 0 is always passed as the flags.
     */
    override fun invoke(scope: p.k_2, composer: t0.i_2, changed: Int) {
        z.f_2.a(
            androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.e_2.c, 4f),
                color,
                e0.f_2.a,
            ),
            composer,
            0,
        )
    }
}
