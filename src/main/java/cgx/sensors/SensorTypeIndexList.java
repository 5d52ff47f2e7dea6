/*
 * Builds a fixed list that pairs eleven sensor types from the library's config with the indexes 0
 * to 10. Because each pair is added in order, a pair's index equals its position in the list.
 * Reordering or inserting entries changes the index that a type maps to for every later entry.
 */
package cgx.sensors;

import android.util.Pair;

public final class SensorTypeIndexList extends java.util.ArrayList<Pair<com.melbero.cgxlib.Config.SensorsTypeInt, Integer>> {

    public SensorTypeIndexList() {
        // Accelerometer is index 0 and the list ends with Light at 10.
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.Accelerometer, 0));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.MagneticField, 1));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.Orientation, 2));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.LinearAcceleration, 3));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.Gravity, 4));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.Gyroscope, 5));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.GameRotationVector, 6));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.GeomagneticRotationVector, 7));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.RotationVector, 8));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.Proximity, 9));
        this.add(new Pair<>(com.melbero.cgxlib.Config.SensorsTypeInt.Light, 10));
    }
}
