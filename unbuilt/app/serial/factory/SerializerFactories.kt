package app.serial.factory

import dw.d_2
import hw.c1_2
import hw.e_2
import hw.s0_2

/**
 * Both arguments go to c1_2 unchanged, in the same order; this function adds no checks.
 */
fun <T : Any> createTypedSerializer(
    kClass: dt.d_2<T>,
    elementSerializer: d_2<T>
) = c1_2(kClass, elementSerializer)

fun <T : Any> listSerializerFactory(elementSerializer: d_2<T>) =
    e_2(elementSerializer)

// Wraps the serializer unless its descriptor already allows null.
fun <T> d_2<T>.nullableFactory(): d_2<T> =
    if (a().b()) this else s0_2(this)
