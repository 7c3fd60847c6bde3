/*
 * Holds process-wide static request state: one shared BaseRequestEntity created at class load, and
 * a debugMode flag that defaults to false.
 */
package app.init;

import com.obsavel.videodownload.mvvm.model.bean.BaseRequestEntity;

import java.util.ArrayList;

public final class RequestConfig {

    public static BaseRequestEntity requestEntity = new BaseRequestEntity();

    public static boolean debugMode;

    public static final RequestConfig INSTANCE = null;

    static {
        new ArrayList<>();
    }

}
