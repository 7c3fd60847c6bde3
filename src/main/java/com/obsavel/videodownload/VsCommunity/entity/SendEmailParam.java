/*
 * Holds the values of one send-mail request as public fields, each set by its own setter with no
 * check, so an invalid e-mail or an empty PIN passes through unchanged and any field never set
 * stays null.
 */
package com.obsavel.videodownload.VsCommunity.entity;

/**
 * Request "/downloader/sendMail.html": mail the saved PIN (password) to the given address.
 */
public class SendEmailParam extends BaseRequestParam {
    public String email;
    public String password;
    public String uuId;
    public String pkgName;
    public String channelName;
    public String lang;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
