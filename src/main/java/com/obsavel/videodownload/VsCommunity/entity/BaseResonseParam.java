/*
 * Holds the three values each own-server reply carries; each setter only stores its field, and
 * retCode is kept as text here, though VSApiInterFace hands it on as an int.
 */
package com.obsavel.videodownload.VsCommunity.entity;

/**
 * Fields every own-server reply carries.
 */
public class BaseResonseParam {
    public String actionId;
    public String retMsg;
    public String retCode;

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
