package app.ads;

import f.j.a.u0;

/**
 * Holds a static instance slot and a u0 delegate. Nothing here sets either of them.
 */
public class AdHolder {

    public static AdHolder instance;

    public u0 delegate;
}
