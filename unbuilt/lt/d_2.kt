/*
 * h returns one element from e_2.a_2.a for b: false when g equals f_2.a_2.c, true for f_2.d_2.c,
 * otherwise empty.
 */
package lt

import nt.v_2

class d_2(storageManager: cv.c_2, containingDeclaration: qt.b_2) :
    wu.f_2(storageManager, containingDeclaration) {

    public override fun h(): List<v_2> {
        val functionClass = b as b_2
        val kind = functionClass.g
        return if (kind == f_2.a_2.c)
            listOf(e_2.a_2.a(functionClass, false))
        else
            if (kind == f_2.d_2.c)
                listOf(e_2.a_2.a(functionClass, true))
            else
                emptyList()
    }

}
