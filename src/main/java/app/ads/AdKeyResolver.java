/*
 * Builds the statistics label for an ad slot, switching on a stored boolean preference between a
 * shortened provider and id pair and the plain slot key.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdKeyResolver {

    /**
     * 广告位统计的标签。开启 video_download_info 时返回"广告商==广告id"（长id只取末4位），否则返回广告位字段。
     *
     * @param key        广告位字段
     * @param providerIp 广告商，例如：facebook、admob
     * @param ip         广告id
     */
    public static String resolveKey(@NonNull Context context, String key, String providerIp, String ip) {
        if (Boolean.valueOf(context.getSharedPreferences("video_download_info", 0)
                .getBoolean("video_download_info", false))) {
            // providerIp must be non-null on this branch, because equals is called on it.
            if (providerIp.equals("facebook")) {
                ip = ip.substring(ip.lastIndexOf("_") + 1, ip.length());
            }


            if (providerIp.equals("admob") || providerIp.equals("admob-def")) {
                ip = ip.substring(ip.lastIndexOf("/") + 1, ip.length());
            }
            // Example: admob with id abc/1234567890123 keeps 1234567890123 (13 chars, over 10), so
            // the result is admob==0123. If the id has no separator, lastIndexOf gives -1 and the
            // whole id is kept.
            return providerIp + "==" + (ip.length() > 10 ? ip.substring(ip.length() - 4) : ip);
        } else {
            return key == null || key.equals("") ? "" : key;
        }
    }
}
