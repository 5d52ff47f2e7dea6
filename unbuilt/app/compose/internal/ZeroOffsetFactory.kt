/*
 * Each call builds a fresh a3.n_2 from 0L.
 */
package app.compose.internal

val ZeroOffsetFactory: () -> Any = { a3.n_2(0L) }
