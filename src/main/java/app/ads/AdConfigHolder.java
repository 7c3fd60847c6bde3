package app.ads;

import f.j.a.u0;

public class AdConfigHolder {

    public u0 config;

    public boolean ready = false;

    public String adKey = "";

    public static AdConfigHolder instance;

    /**
     * Lazy singleton with no locking. All callers share the one stored instance.
     */
    public static AdConfigHolder getInstance() {
        if (instance == null) {
            instance = new AdConfigHolder();
        }
        return instance;
    }
}
