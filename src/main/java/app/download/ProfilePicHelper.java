/*
 * Picks a profile picture URL from a user info object in three tiers, returning at the first that
 * yields one. The first tier is the plain profile_pic_url, used when the flag is false and the URL
 * is not blank. The second is the last non-empty url in hd_profile_pic_versions, and the third is
 * the url in hd_profile_pic_url_info. A null userInfo or user makes every tier yield nothing, so
 * the result is null.
 */
package app.download;

import android.text.TextUtils;

import com.obsavel.videodownload.mvvm.model.bean.HdProfilePicUrlInfo;
import com.obsavel.videodownload.mvvm.model.bean.HdProfilePicVersion;
import com.obsavel.videodownload.mvvm.model.bean.UserDetail;
import com.obsavel.videodownload.mvvm.model.bean.UserInfoBean;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ProfilePicHelper {

    /**
     * With ignoreProfilePicVersions true, the plain URL tier is skipped and the versions list is
     * the first source consulted.
     */
    public static final String getProfilePicUrl(
            UserInfoBean userInfo, boolean ignoreProfilePicVersions) {
        String str = null;

        if (!ignoreProfilePicVersions) {
            UserDetail userDetail;
            String profile_pic_url = null;
            if (userInfo != null) {
                userDetail = userInfo.getUser();
                if (userDetail != null) {
                    profile_pic_url = userDetail.getProfile_pic_url();
                }
            }
            boolean hasProfilePicUrl;
            // isBlank also rejects whitespace-only URLs, which the TextUtils.isEmpty check below
            // would accept.
            hasProfilePicUrl = (profile_pic_url != null && !kotlin.text.StringsKt.isBlank(profile_pic_url));
            if (hasProfilePicUrl) {
                if (userInfo != null) {
                    userDetail = userInfo.getUser();
                    if (userDetail != null) {
                        str = userDetail.getProfile_pic_url();
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    return str;
                }
            }
        }
        List<HdProfilePicVersion> list = null;
        if (userInfo != null) {
            UserDetail userDetail = userInfo.getUser();
            if (userDetail != null) {
                list = userDetail.getHd_profile_pic_versions();
            }
        }
        if (list != null) {
            Collection<HdProfilePicVersion> versions = userInfo.getUser().getHd_profile_pic_versions();
            List<HdProfilePicVersion> reversedVersions;
            // Copies the list before reversing, so the user's own list keeps its order. For
            // example, urls "", "a", "b" are scanned as "b", "a", "" and "b" is returned.
            if (versions.size() <= 1) {
                reversedVersions = (List<HdProfilePicVersion>) kotlin.collections.CollectionsKt.toList((Iterable) versions);
            } else {
                reversedVersions = (List<HdProfilePicVersion>) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) versions);
                Collections.reverse(reversedVersions);
            }

            // 从最后一个版本开始取第一个有效的url
            for (Object element : reversedVersions) {
                HdProfilePicVersion hdProfilePicVersion = (HdProfilePicVersion) element;
                // Only null or empty URLs are skipped here; unlike the first tier, a
                // whitespace-only URL is accepted.
                if (!TextUtils.isEmpty(hdProfilePicVersion.getUrl())) {
                    str = hdProfilePicVersion.getUrl();
                    break;
                }
            }
        }
        // The last tier runs only when no version gave a URL, which includes a missing or empty
        // versions list.
        if (TextUtils.isEmpty(str)) {
            HdProfilePicUrlInfo hdProfilePicUrlInfo;
            if (userInfo != null) {
                UserDetail userDetail = userInfo.getUser();
                if (userDetail != null) {
                    hdProfilePicUrlInfo = userDetail.getHd_profile_pic_url_info();
                    if (hdProfilePicUrlInfo != null) {
                        str = userInfo.getUser().getHd_profile_pic_url_info().getUrl();
                    }
                }
            }
        }
        return str;
    }
}
