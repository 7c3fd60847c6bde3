/*
 * Callback for CookieManager.removeAllCookies in InsLoginFragment.onHiddenChanged; it casts the
 * reported Boolean and discards it, and one shared INSTANCE serves every call.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.webkit.ValueCallback;

public final class InsLoginFragment$a<T> implements ValueCallback {
    public static final InsLoginFragment$a INSTANCE = new InsLoginFragment$a();

    @Override
    public void onReceiveValue(Object obj) {
        Boolean bool = (Boolean) obj;
    }
}
