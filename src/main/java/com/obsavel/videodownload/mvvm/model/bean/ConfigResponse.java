/*
 * Holds a configuration response with a return code and message, a cache code, a guide type, a
 * status int and many strings named for promotion, plan period and cancel entries. It has no
 * methods, so it is filled and read only through its public fields.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public class ConfigResponse {
    public String cacheCode;
    public int guideType;
    public String historySubscribeCancelOne;
    public String historySubscribeCancelTwo;
    public String newuserPromotionForever;
    public String newuserPromotionMonth;
    public String newuserPromotionYear;
    public String ordinaryForever;
    public String ordinaryMonth;
    public String ordinaryWeek;
    public String ordinaryYear;
    public int retCode;
    public String retMsg;
    public String subscribeCancelOne;
    public String subscribeCancelTwo;
    public int subscribe_config_status;
    public String trialCancelOne;
    public String trialCancelTwo;
}
