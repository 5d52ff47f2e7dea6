/*
 * Stand-in for the vendor CGX game-streaming library's benchmark screen, which is not in the tree and
 * no registry serves. Benchmark takes it as its context and as its callback.
 */
package com.melbero.cgxlib;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityBench extends AppCompatActivity implements IBenchmarkCallback {
}
