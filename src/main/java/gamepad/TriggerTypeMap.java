/*
 * Named map type from a trigger name to its grid-position config key.
 */
package gamepad;

import com.melbero.cgxlib.Config;

import java.util.HashMap;

@SuppressWarnings("serial")
public final class TriggerTypeMap extends HashMap<String, Config.VirtualPadTypeIntArray>{
}
