/*
 * Stand-in for the vendor CGX game-streaming library's stream screen (video renderer and on-screen
 * controls), which is not in the tree and no registry serves. It is the screen ActivitySplashscreen
 * and ServiceCGX's notification open; it shows nothing of a stream and closes on back.
 */
package com.melbero.cgxlib;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityStreamUI extends AppCompatActivity {
}
