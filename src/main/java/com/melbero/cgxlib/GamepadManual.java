/*
 * Builds a gamepad manual object from raw manual bytes by loading a class by name through
 * reflection and calling its byte-array constructor. A device-specific class, chosen by the
 * session's device type, is tried first, then a generic custom class. If neither can be loaded or
 * built, the bytes are decoded directly into this base class's bitmap. Each failing stage falls
 * through quietly to the next.
 */
package com.melbero.cgxlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class GamepadManual {

    /**
     * Set directly only on the base-class path, where it stays null if the bytes cannot be decoded
     * as an image.
     */
    public Bitmap manualBitmap;

    @Keep
    public static GamepadManual BuildGamepadManual(CGXSession cgxSession, byte[] gamepadManualBytes) {

        Class<?> clazz = null;
        Constructor<?> ctor = null;
        
        try {
            
            // TV selects the TV class, and every other device type selects the phone class.
            switch (cgxSession.settingsStore.deviceType) {

                case TV:
                    clazz = Class.forName("com.melbero.cgxlib.GamepadManualCustomTV");
                    LogsManager.LogDebug("Using custom tv gamepad manual object");
                    break;
                default:
                    clazz = Class.forName("com.melbero.cgxlib.GamepadManualCustomPhone");
                    LogsManager.LogDebug("Using custom phone gamepad manual object");
                    break;
            }

            // getConstructor finds only a public constructor taking exactly one byte array.
            ctor = clazz.getConstructor((byte[].class));
            return (GamepadManual) ctor.newInstance(new Object[] { gamepadManualBytes });
            
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {}

        // Reached when the device-specific class is absent or its constructor cannot be found,
        // accessed or run.
        try {
            // fall back to the generic custom gamepad manual class
            clazz = Class.forName("com.melbero.cgxlib.GamepadManualCustom");
            ctor = clazz.getConstructor((byte[].class));
            LogsManager.LogDebug("Using custom gamepad manual object");
            return (GamepadManual) ctor.newInstance(new Object[] { gamepadManualBytes });
            
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            
            LogsManager.LogDebug("Using standard gamepad manual object");
            GamepadManual defaultGamepadController = new GamepadManual();
            defaultGamepadController.manualBitmap = null;
            BitmapFactory.Options manualOptions = new BitmapFactory.Options();
            // The array must be non-null because its length is read. BitmapFactory returns null
            // for data it cannot decode.
            defaultGamepadController.manualBitmap = BitmapFactory.decodeByteArray(gamepadManualBytes, 0, gamepadManualBytes.length, manualOptions);
            return defaultGamepadController;
        }
    }
}
