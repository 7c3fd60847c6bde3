/*
 * Shared WebView callback that casts the received value to Boolean and otherwise ignores it. A
 * non-Boolean value throws ClassCastException.
 */
package app.ui.listener;

import android.webkit.ValueCallback;

/** Callback that ignores the received value. */
public final class NullValueCallback<T> implements ValueCallback {
    public static final NullValueCallback INSTANCE = new NullValueCallback<>();

    @Override
    public void onReceiveValue(Object value) {
        Boolean result = (Boolean) value;
    }
}
