/*
 * Stand-in for the vendor playback engine's failure exception ("VOPlayer" SDK, not served;
 * shortened package and name as the app declares it thrown).
 */
package gr;

public class a_2 extends Exception {
    public a_2(String message) { super(message); }
}
