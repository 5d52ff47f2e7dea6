/*
 * Passes C's visibility and source, E's name and whether D is present to f_2.
 */
package yt

import nt.o0_2
import nt.t0_2

class d_2(
        ownerDescriptor: nt.e_2,
        val C: t0_2,
        val D: t0_2?,
        val E: o0_2
) : f_2(ownerDescriptor, ot.f_2.a_2.a, C.q(), C.visibility, D != null, /*name = */ E.name,
        C.source, null, nt.b_2.a_2.DECLARATION, false, null)
