/*
 * Maps the number passed to KeyTableMapper.handleKey to a button bit mask.
 */
package gamepad;

import java.util.Hashtable;

public final class KeyTable extends Hashtable<Integer, Integer> {
}
