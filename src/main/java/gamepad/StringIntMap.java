/*
 * Named map type from string keys to integer values, with no added behaviour.
 */
package gamepad;

import java.util.HashMap;

@SuppressWarnings("serial")
public final class StringIntMap extends HashMap<String, Integer> {

}
