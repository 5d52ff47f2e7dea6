/*
 * Stand-in for the vendor CGX game-streaming library's benchmark callback, which is not in the tree
 * and no registry serves. Benchmark keeps it for its native side, which is absent; no member is called.
 */
package com.melbero.cgxlib;

public interface IBenchmarkCallback {
}
