/*
 * Holds one static Boolean flag, which starts as null.
 */
package app.ads;

public class FlagHolder {

    public static Boolean flag;
}
