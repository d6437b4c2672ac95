/*
 * Holds one static boolean that every user of the class shares.
 */
package app.evict;

class Flags {

    public static boolean flag;
}
