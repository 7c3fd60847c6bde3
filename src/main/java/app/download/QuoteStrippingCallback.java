/*
 * Wraps a WebView ValueCallback and forwards each value with every double quote removed, so
 * "\"abc\"" arrives as abc.
 */
package app.download;

import android.webkit.ValueCallback;

import kotlin.text.StringsKt;

public final class QuoteStrippingCallback<T> implements ValueCallback {
    public final ValueCallback callback;

    public QuoteStrippingCallback(ValueCallback valueCallback) {
        callback = valueCallback;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The value is cast to String, so a non-string value throws ClassCastException.
        String str = (String) value;
        ValueCallback valueCallback = callback;

        valueCallback.onReceiveValue(StringsKt.replace(str, "\"", "", false));
    }
}
