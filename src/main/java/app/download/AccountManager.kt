/*
 * Tracks logged-in accounts and which one is current, all inside the "video_download_info"
 * preferences. saveLoginCookie reads the WebView cookie for a login URL and checks it. It then
 * stores the current user id and cookie and merges the account into a Gson-serialized set under
 * "all_account", also writing the session id to "Pref" and logging analytics. getCookie and
 * getAllAccount read those entries back, and refreshCurrentAccount drops the current account from
 * the set and promotes the first remaining one. All four share the same keys, so the readers find
 * nothing until saveLoginCookie has stored a login.
 */
package app.download

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.webkit.CookieManager
import app.analytics.AnalyticsTracker
import app.media.file.DebugConfig
import com.google.gson.Gson
import com.obsavel.videodownload.mvvm.model.bean.AccountBean
import com.obsavel.videodownload.mvvm.model.bean.AllAccountBean
import java.util.LinkedHashSet

object AccountManager {

    /**
     * Result of saveLoginCookie: each return path there ends with exactly one of these two calls.
     */
    interface LoginCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * 保存登录后的Cookie
     */
    @JvmStatic
    fun saveLoginCookie(
        context: Context?,
        url: String?,
        isInstagram: Boolean,
        loginCallback: LoginCallback
    ) {

        //获取cookie
        val cookie = CookieManager.getInstance().getCookie(url)

        // Only URLs starting with the Instagram root pass, compared ignoring case; a null url
        // becomes false through the elvis, so the isInstagram flag plays no part in this gate.
        if (!(url?.startsWith("https://www.instagram.com/", true) ?: false)) {
            loginCallback.onFailure()
            return
        }

        //valid cookie
        if (TextUtils.isEmpty(cookie) || !cookie.contains("sessionid")) {
            loginCallback.onFailure()
            return
        }

        // The context is checked only after the cookie checks, so a null context also ends in
        // onFailure instead of failing later at getSharedPreferences.
        if (context == null || cookie.isBlank()) {
            loginCallback.onFailure()
            return
        }

        //parse cookies
        val cookieMap = HashMap<String, String?>()
        if (!TextUtils.isEmpty(cookie)) {
            // Pairs are split on ";" and then "="; for example "sessionid=abc; ds_user_id=123"
            // gives {sessionid=abc, ds_user_id=123}, with spaces and control characters trimmed
            // from both sides.
            val split = cookie.split(";").toTypedArray()
            for (i in split.indices) {
                val kv = split[i].split("=").toTypedArray()
                // Only pieces with exactly one "=" are kept, so a value that itself contains "="
                // (three parts) or a bare flag (one part) is dropped.
                if (kv.size == 2 && !TextUtils.isEmpty(kv[0])) {
                    cookieMap[kv[0].trim { it <= ' ' }] = kv[1].trim { it <= ' ' }
                }
            }
        }

        // An empty map means no piece had the key=value form, which counts as a failed login.
        if (cookieMap.isEmpty()) {
            loginCallback.onFailure()
            return
        }

        //save user id
        val currentUserId =
            if (!TextUtils.isEmpty(cookieMap["ds_user_id"])) cookieMap["ds_user_id"]!!
                .toLong() else 0L
        // Without a ds_user_id entry the id stays 0L; that 0 is still written as current_user_id,
        // but it skips the account-set merge below.
        try {
            val preference: SharedPreferences =
                context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
            val editor = preference.edit()
            editor.putLong("current_user_id", currentUserId)
            editor.apply()
        } catch (e: Exception) {
            val errorMessage = e.toString()
            if (DebugConfig.debugEnabled && null != errorMessage) {
                Thread.currentThread()
            }
        }
        try {
            val preference: SharedPreferences =
                context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
            val editor = preference.edit()
            editor.putString("current_user_cookie", cookie)
            editor.apply()
        } catch (e: Exception) {
            val errorMessage = e.toString()
            if (DebugConfig.debugEnabled && null != errorMessage) {
                Thread.currentThread()
            }
        }
        //save account
        if (currentUserId != 0L && !cookie.isBlank()) {
            // Starts as "" so that a failed read falls into the same branch as nothing saved and
            // begins a new set.
            var mAllAccountJsonCache: String? = ""
            try {
                val preference: SharedPreferences =
                    context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                mAllAccountJsonCache = preference.getString("all_account", "")
            } catch (e: Exception) {
                val errorMessage = e.toString()
                if (DebugConfig.debugEnabled && null != errorMessage) {
                    Thread.currentThread()
                }
            }
            // Nullable because Gson's fromJson result type is nullable, which is why the set calls
            // below use safe calls.
            val allAccountBean: AllAccountBean?
            if (!mAllAccountJsonCache.isNullOrBlank()) {
                val g = Gson()
                allAccountBean = g.fromJson(mAllAccountJsonCache, AllAccountBean::class.java)
            } else {
                // First saved account: a fresh LinkedHashSet, which keeps accounts in the order
                // they were added.
                allAccountBean = AllAccountBean()
                allAccountBean.accountBeanSet = LinkedHashSet()
            }
            val accountBean = AccountBean()
            accountBean.userId = currentUserId
            accountBean.cookieString = cookie
            // Removing before adding lets an equal entry already in the set be replaced by this
            // one with the new cookie, since Set.add leaves an existing equal element in place.
            allAccountBean?.accountBeanSet?.remove(accountBean)
            allAccountBean?.accountBeanSet?.add(accountBean)
            val gson = Gson()
            // The whole set is serialized and overwrites "all_account", so the stored list is
            // always rewritten in full, never appended.
            val json = gson.toJson(allAccountBean)
            try {
                val preference: SharedPreferences =
                    context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                val editor = preference.edit()
                editor.putString("all_account", json)
                editor.apply()
            } catch (e: Exception) {
                val errorMessage = e.toString()
                if (DebugConfig.debugEnabled && null != errorMessage) {
                    Thread.currentThread()
                }
            }

        }

        // isInstagram only selects which event name and label are logged.
        if (isInstagram) {
            AnalyticsTracker.getInstance(context)
                .logEvent("LOG_IN_SUCCESS_INS", "登录页INS登录成功")
        } else {
            AnalyticsTracker.getInstance(context)
                .logEvent("LOG_IN_SUCCESS_FB", "登录页FB登录成功")
        }

        val errorMessage = "sessionid = " + cookieMap["sessionid"]
        if (DebugConfig.debugEnabled && null != errorMessage) {
            Thread.currentThread()
        }

        // The session id goes to a separate "Pref" file; the value is null when no piece had the
        // exact key "sessionid".
        context.getSharedPreferences(
            "Pref", Context.MODE_PRIVATE
        ).edit().putString(
            "session_id", cookieMap["sessionid"]
        ).apply()

        AnalyticsTracker.getInstance(context)
            .logEvent("LOGIN_SUCCESS", "登录成功")
        // SharedPreferences.apply updates the in-memory values at once, so reads made from this
        // callback already see the new cookie and id.
        loginCallback.onSuccess()
    }

    /**
     * @return 当前账号的Cookie
     */
    @JvmStatic
    fun getCookie(context: Context): String? =
        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getString("current_user_cookie", "")

    /**
     * @return 全部账号信息
     */
    @JvmStatic
    fun getAllAccount(context: Context?): AllAccountBean? {
        // Returns null for a null context, a missing or blank "all_account" entry, or JSON that
        // Gson cannot parse.
        if (context != null) {
            var mAllAccountJsonCache: String? = ""
            try {
                val preference: SharedPreferences =
                    context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                mAllAccountJsonCache = preference.getString("all_account", "")
            } catch (e: Exception) {
                val errorMessage = e.toString()
                if (DebugConfig.debugEnabled && null != errorMessage) {
                    Thread.currentThread()
                }
            }
            if (!mAllAccountJsonCache.isNullOrBlank()) {
                try {
                    val g = Gson()
                    return g.fromJson(mAllAccountJsonCache, AllAccountBean::class.java)
                } catch (e: Exception) {
                    val errorMessage = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                    return null
                }
            }
        }
        return null
    }

    /**
     * 更新当前登录的账号
     */
    @JvmStatic
    fun refreshCurrentAccount(context: Context?): Boolean {
        // Called when the current account should be dropped; the result says whether another saved
        // account took its place.
        if (context == null) {
            return false
        }
        // Reads the saved set once; both blocks below work on this same in-memory copy and write
        // it back.
        val allAccountBean = AccountManager.getAllAccount(context)

        //refresh current account
        var currentUserId: Long = 0
        try {
            val preference: SharedPreferences =
                context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
            currentUserId = preference.getLong("current_user_id", 0L)
        } catch (e: Exception) {
            val errorMessage = e.toString()
            if (DebugConfig.debugEnabled && null != errorMessage) {
                Thread.currentThread()
            }
        }
        // Nothing changes when no user is current (id 0) or no accounts are saved.
        if (currentUserId != 0L && !allAccountBean?.accountBeanSet.isNullOrEmpty()) {
            // For example, with accounts {A(id 1), B(id 2)} and current id 2, B is found here, the
            // current cookie and id are cleared, and "all_account" is rewritten as {A}.
            val tempAccountBean =
                allAccountBean!!.accountBeanSet!!.firstOrNull { u -> u.userId == currentUserId }
            if (tempAccountBean != null) {
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val editor = preference.edit()
                    editor.putString("current_user_cookie", "")
                    editor.apply()
                } catch (e: Exception) {
                    val errorMessage = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val editor = preference.edit()
                    editor.putLong("current_user_id", 0)
                    editor.apply()
                } catch (e: Exception) {
                    val errorMessage = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
                // The element removed is the instance found in this set, so removal does not
                // depend on how AccountBean defines equality.
                allAccountBean.accountBeanSet?.remove(tempAccountBean)
                val gson = Gson()
                val json = gson.toJson(allAccountBean)
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val editor = preference.edit()
                    editor.putString("all_account", json)
                    editor.apply()
                } catch (e: Exception) {
                    val errorMessage = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
            }
        }
        // currentUserId is still the local value read earlier, not the 0 just written. So the
        // block runs whenever accounts remain, even if the current id matched none of them.
        if (currentUserId != 0L && !allAccountBean?.accountBeanSet.isNullOrEmpty()) {
            // Takes the first element in the set's iteration order; continuing the example, A
            // becomes current with cookie A and id 1, and true is returned.
            val tempAccountBean = allAccountBean!!.accountBeanSet?.first()
            if (tempAccountBean != null) {
                val tempCookie = tempAccountBean.cookieString
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val editor = preference.edit()
                    editor.putString("current_user_cookie", tempCookie)
                    editor.apply()
                } catch (e: Exception) {
                    val errorMessage = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
                val tempId = tempAccountBean.userId
                try {
                    val preference: SharedPreferences =
                        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    val editor = preference.edit()
                    editor.putLong("current_user_id", tempId)
                    editor.apply()
                } catch (e: Exception) {
                    val errorMessage = e.toString()
                    if (DebugConfig.debugEnabled && null != errorMessage) {
                        Thread.currentThread()
                    }
                }
                // Returns true only when another account became current. If removal empties the
                // list, the prefs are cleared, all_account is saved without it, and the result is false.
                return true
            }
        }
        // Reached when no user was current, no accounts were saved, or the last one was just
        // removed.
        return false
    }
}
