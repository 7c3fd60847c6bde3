/*
 * Shows the Instagram login page in a WebView set up for JavaScript and DOM storage, with the URL
 * shown in a text view above it and pull-to-refresh reloading the page. onViewCreated, and
 * onHiddenChanged when the fragment becomes visible, first save the cookies held for
 * m.facebook.com and wipe all cookies. They then write the saved cookies back one by one, load the
 * login URL and log a LOGIN_WEB_SHOW analytics event. Views are looked up through getCachedView,
 * whose cache onDestroyView clears.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.maincomponent.widget.RobotoRegularTextView;

import kotlin.text.StringsKt;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.analytics.AnalyticsTracker;
import app.ui.listeners.InsLoginChromeClient;
import app.ui.listeners.InsLoginWebViewClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class InsLoginFragment extends Fragment {

    public HashMap viewCache;


    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate((int) R.layout.fragment_ins_login, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean z) {
        // Only acts when the fragment becomes visible (z is false); hiding it does nothing besides
        // the superclass call.
        if (!z) {
            CookieManager instance = CookieManager.getInstance();
            // Read before removeAllCookies because that call deletes these cookies too; the value
            // is one header string of name=value pairs joined by semicolons.
            String cookie = instance.getCookie("https://m.facebook.com/");

            instance.removeAllCookies(InsLoginFragment$a.INSTANCE);


            // put the saved cookies back after clearing
            if ((cookie != null && !StringsKt.isBlank(cookie) ? 0 : 1) == 0) {
                instance.setAcceptCookie(true);
                // The split on ';' hands setCookie one pair at a time; for example, "a=1; b=2"
                // gives "a=1" and " b=2", the second keeping its leading space, and a limit of 0
                // means no limit.
                for (String str : (List<String>) StringsKt.split(cookie, new String[]{";"}, false, 0)) {
                    instance.setCookie("https://m.facebook.com/", str);
                }
                // flush writes the restored cookies to persistent storage now instead of waiting
                // for the periodic sync.
                instance.flush();
            }


            // Logged on every reshow as well as in onViewCreated, so the event fires each time the
            // page is shown.
            AnalyticsTracker.getInstance(getActivity()).logEvent("LOGIN_WEB_SHOW", "登录页面展示");

            TextView textView = (RobotoRegularTextView) getCachedView(ViewIds.tvInsLoginUrl);
            textView.setText("https://www.instagram.com/accounts/login/");
            ((WebView) getCachedView(ViewIds.webView)).loadUrl("https://www.instagram.com/accounts/login/");
        }
        super.onHiddenChanged(z);
    }


    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        WebView webView1 = (WebView) getCachedView(ViewIds.webView);
        WebSettings settings = webView1.getSettings();
        // JavaScript, DOM storage, wide viewport and overview mode let the page run its scripts
        // and fit the screen width; zoom works by gesture with the on-screen controls hidden.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load, including pull-to-refresh, fetch from the network
        // instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        WebView webView2 = (WebView) getCachedView(ViewIds.webView);
        // Navigation and chrome events go to these listener classes, each of which receives this
        // fragment.
        webView2.setWebViewClient(new InsLoginWebViewClient(this));

        webView2.setWebChromeClient(new InsLoginChromeClient(this));
        CookieManager instance = CookieManager.getInstance();
        // Same save, wipe and restore sequence as in onHiddenChanged, here run once when the view
        // is created.
        String cookie = instance.getCookie("https://m.facebook.com/");

        instance.removeAllCookies(InsLoginFragment$b.INSTANCE);

        // z stays true, meaning nothing is restored, when cookie is null or StringsKt.isBlank(cookie) is true.
        boolean z = true;

        if (!(cookie == null || StringsKt.isBlank(cookie))) {
            z = false;
        }


        // When there is nothing to restore, the cookie store is left empty after removeAllCookies.
        if (!z) {
            instance.setAcceptCookie(true);

            Iterator it = ((List<String>) StringsKt.split(cookie, new String[]{";"}, false, 0)).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String str = (String) it.next();

                instance.setCookie("https://m.facebook.com/", str);
            }


            instance.flush();
        }


        TextView textView = (RobotoRegularTextView) getCachedView(ViewIds.tvInsLoginUrl);

        textView.setText("https://www.instagram.com/accounts/login/");

        ((WebView) getCachedView(ViewIds.webView)).loadUrl("https://www.instagram.com/accounts/login/");
        // This event and the one in onHiddenChanged together cover both the first display and
        // every reshow.
        AnalyticsTracker.getInstance(getActivity()).logEvent("LOGIN_WEB_SHOW", "登录页面展示");
        ((SwipeRefreshLayout) getCachedView(ViewIds.srlInsLogin)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            // Loads the fixed login URL again rather than reloading the WebView's current page, so
            // wherever the user navigated is replaced by the login page.
            @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
            public final void onRefresh() {
                ((WebView) getCachedView(ViewIds.webView)).loadUrl("https://www.instagram.com/accounts/login/");
            }
        });
    }

    /**
     * Caches findViewById results by id and returns null while no view exists; ids not found are
     * stored as null and looked up again on the next call.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
