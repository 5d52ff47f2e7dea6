package access

// Various OTP Cells
class OtpCellsLayer(
    val cellState: h0.k_2,
    val length: Int,
    val enabled: Boolean,
    val textStyle: o2.k0_2,
    val cellPadding: Long,
    val cellWidth: Float,
    val cellColor: Long,
    val cellHeight: Float,
    val cellSpacing: Float,
    val focusedState: t0.e1_2<Boolean>
) : h0.i_2 {
    override fun a(
        content: b1.b_2,
        `$composer`: t0.i_2,
        `$changed`: Int
    ) {
        val composer = `$composer`.j(274789567)
        if (((((if (composer.I(this)) 32 else 16) or `$changed`) and 0x11) != 16) || !composer.k()) {
            val state = cellState
            val text = state.b().b.toString()

            // Row node
            val rowPolicy = z.j0_2.a(z.b_2.i_2(8f, z.c_2.l), f1.c_2.a_2.j, composer, 6)
            val keyHash = composer.P
            val locals = composer.P()
            val rowModifier = f1.h_2.c(f1.i_2.a_2.a, composer)
            val nodeFactory = d2.g_2.a_2.b_5
            composer.C()
            if (composer.O) {
                composer.f(nodeFactory)
            } else {
                composer.p()
            }
            t0.h1_2.b(rowPolicy, composer, d2.g_2.a_2.e)
            t0.h1_2.b(locals, composer, d2.g_2.a_2.d_4)
            val setKeyHash = d2.g_2.a_2.f
            if (composer.O || composer.x() != keyHash) {
                ag.g_2.i(keyHash, composer, keyHash, setKeyHash)
            }
            t0.h1_2.b(rowModifier, composer, d2.g_2.a_2.c_4)
            composer.J(-926837064)
            var index = 0
            while (true) {
                var isActive = true
                val cellCount = length
                // A length of 0 emits no cells.
                if (index >= cellCount) {
                    break
                }
                val focused = focusedState
                // The cell at the cursor is active; when every cell is filled, the last one stays active.
                if (!(focused.value && (state.b().c shr 32).toInt() == index)) {
                    // Both paths require focusedState to be true, so an unfocused field shows no
                    // active cell.
                    if (!focused.value || state.b().b.length != cellCount || pv.t_2.X(state.b().b) != index) {
                        isActive = false
                    }
                }
                // Cells past the end of the text show a space. For example, 4 cells with "12" show
                // '1', '2', ' ', ' '.
                OtpCell(
                    if (index >= 0 && index < text.length) text[index] else ' ',
                    isActive, enabled, textStyle, cellPadding, cellWidth, cellColor, cellHeight, cellSpacing,
                    composer, 0
                )
                index++
            }
            composer.T(false)
            composer.T(true)
        } else {
            composer.D()
        }
        val scope = composer.V()
        if (scope != null) {
            scope.d = OtpCellsLayerRestart(this, content, `$changed`)
        }
    }
}
