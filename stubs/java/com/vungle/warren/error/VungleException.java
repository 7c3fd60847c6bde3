// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.x), which no registry here serves:
// the error a failed init, load or play reports (nothing here fails).
package com.vungle.warren.error;

public class VungleException extends Exception {
    public VungleException(int code) {
        super("Vungle error " + code);
    }
}
