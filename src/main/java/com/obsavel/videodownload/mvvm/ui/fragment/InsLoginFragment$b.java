/*
 * Callback for CookieManager.removeAllCookies in InsLoginFragment.onViewCreated; it casts the
 * reported Boolean and discards it, and one shared INSTANCE serves every call.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.webkit.ValueCallback;

public final class InsLoginFragment$b<T> implements ValueCallback {
    public static final InsLoginFragment$b INSTANCE = new InsLoginFragment$b();

    @Override
    public void onReceiveValue(Object obj) {
        Boolean bool = (Boolean) obj;
    }
}
