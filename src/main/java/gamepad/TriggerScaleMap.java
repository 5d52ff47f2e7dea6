/*
 * Named map type from a trigger's grid-position key to its scale key.
 */
package gamepad;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

@SuppressWarnings("serial")
public final class TriggerScaleMap extends HashMap<Config.VirtualPadTypeIntArray, Config.VirtualPadTypeFloat>{
    
}
