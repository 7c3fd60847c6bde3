/*
 * Holds a remotely supplied ad and feature configuration and builds it from a JSON string.
 * parseShuffleInfo creates one instance, turns each known array key into a list of AdItem objects
 * (one per element, taking its "ad_id" and "name"), stores each list through its setter, and then
 * reads the scalar flags and counters. Fields are public, so callers may read them directly or
 * through the getters, and a few getters turn int flags into booleans by testing for exactly 1.
 * Any parse error is caught inside the parser, which then returns whatever it had built so far.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import android.text.TextUtils;

import app.ads.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mutable holder with no validation: every setter only assigns, and because all fields are public,
 * other code can also change them without going through a setter.
 */
public class ShuffleAdResponse {

    /**
     * Filled from the JSON key "homeScreenSuportAdChannelsList", not from a key named after this
     * field.
     */
    public List<AdItem> mMainAdList;
    /**
     * Filled from the JSON key "mystudiochannellist".
     */
    public List<AdItem> mStudioAdList;

    //start.
    public List<AdItem> startScreenAccSuportAdChannelsList;

    //unlock tool.
    public List<AdItem> toolUnlockAccSuportAdChannelsList;

    public List<AdItem> materialDownAccSuportAdChannelsList;

    public List<AdItem> mainBannerSuportAdChannelsList;


    public List<AdItem> playCompleteAccSuportAdChannelsList;
    public List<AdItem> downCompleteAccSuportAdChannelsList;

    //Exit.
    public List<AdItem> exitappSuportAdChannelsList;
    /**
     * parseShuffleInfo reads no key for this value, so it stays 0 unless setExitappChooseStatus is
     * called.
     */
    public int exitappChooseStatus;


    /**
     * Like exitappChooseStatus, this is set only through its setter; the parser leaves it at 0.0.
     */
    public double stickerClickSuportAdChannelsFlowVal;


    //Whether the featured text is opened.
    public String app_featured_status;
    /**
     * Whenever parsing gets as far as these four strings, they end up non-null, because optString
     * yields an empty string for an absent key; app_featured_status, by contrast, stays null when
     * its key is missing.
     */
    public String ordinaryForever;
    public String ordinaryYear;
    public String ordinaryMonth;
    public String ordinaryWeek;
    public String materialpro_status;

    /**
     * Assigned directly by the parser, since it has no accessor; an absent or non-numeric
     * "guideType" gives 0.
     */
    public int guideType;


    /**
     * Exposed only as the boolean isOpenInstallReferrer, which tests for the value 1.
     */
    public int buying_user_status;//Whether to open install referral.

    /**
     * Has no setter: the parser writes it directly, and readers get a boolean from
     * getRetain_window_status.
     */
    public int retain_window_status;
    /**
     * These initial values survive only on instances not built by parseShuffleInfo, which
     * overwrites all six with optInt results, and optInt gives 0 for a missing key.
     */
    public int incentive_ad_status = 0;//Showing incentive ads.
    public int incentive_ad_status_number = 3;//Incentive Ads Play Times.
    public int ad_inter_time = 1;//Interstitial ads.
    public int ad_open_time = 1;//Splash ads
    public int ad_inter_time_number = 2;//Interstitial ads play times.
    public int ad_open_time_number = 2;//Splash ads play times.

    /**
     * The four charglock values are set only through their setters; the parser reads no key for
     * them.
     */
    public int charglock_ad_status;

    public int charglock_checkbox_status;

    public int charglock_country_status;

    public int charglock_app_featured_status;

    public int getCharglock_app_featured_status() {
        return charglock_app_featured_status;
    }

    public void setCharglock_app_featured_status(int charglock_app_featured_status) {
        this.charglock_app_featured_status = charglock_app_featured_status;
    }

    public int getCharglock_country_status() {
        return charglock_country_status;
    }

    public void setCharglock_country_status(int charglock_country_status) {
        this.charglock_country_status = charglock_country_status;
    }

    public int getCharglock_checkbox_status() {
        return charglock_checkbox_status;
    }

    public void setCharglock_checkbox_status(int charglock_checkbox_status) {
        this.charglock_checkbox_status = charglock_checkbox_status;
    }

    public int getCharglock_ad_status() {
        return charglock_ad_status;
    }

    public void setCharglock_ad_status(int charglock_ad_status) {
        this.charglock_ad_status = charglock_ad_status;
    }

    public int getIncentive_ad_status() {
        return incentive_ad_status;
    }

    public void setIncentive_ad_status(int incentive_ad_status) {
        this.incentive_ad_status = incentive_ad_status;
    }

    public int getIncentive_ad_status_number() {
        return incentive_ad_status_number;
    }

    public void setIncentive_ad_status_number(int incentive_ad_status_number) {
        this.incentive_ad_status_number = incentive_ad_status_number;
    }

    public int getAd_inter_time() {
        return ad_inter_time;
    }

    public void setAd_inter_time(int ad_inter_time) {
        this.ad_inter_time = ad_inter_time;
    }

    public int getAd_open_time() {
        return ad_open_time;
    }

    public void setAd_open_time(int ad_open_time) {
        this.ad_open_time = ad_open_time;
    }

    public int getAd_inter_time_number() {
        return ad_inter_time_number;
    }

    public void setAd_inter_time_number(int ad_inter_time_number) {
        this.ad_inter_time_number = ad_inter_time_number;
    }

    public int getAd_open_time_number() {
        return ad_open_time_number;
    }

    public void setAd_open_time_number(int ad_open_time_number) {
        this.ad_open_time_number = ad_open_time_number;
    }

    public List<AdItem> getmMainAdList() {
        return mMainAdList;
    }

    public void setmMainAdList(List<AdItem> mMainAdList) {
        this.mMainAdList = mMainAdList;
    }

    public List<AdItem> getStudioAdList() {
        return mStudioAdList;
    }

    public void setStudioAdList(List<AdItem> mStudioAdList) {
        this.mStudioAdList = mStudioAdList;
    }



    public List<AdItem> getMainBannerSuportAdChannelsList() {
        return mainBannerSuportAdChannelsList;
    }

    public void setMainBannerSuportAdChannelsList(List<AdItem> mainBannerSuportAdChannelsList) {
        this.mainBannerSuportAdChannelsList = mainBannerSuportAdChannelsList;
    }

    public List<AdItem> getPlayCompleteAccSuportAdChannelsList() {
        return playCompleteAccSuportAdChannelsList;
    }

    public void setPlayCompleteAccSuportAdChannelsList(List<AdItem> playCompleteAccSuportAdChannelsList) {
        this.playCompleteAccSuportAdChannelsList = playCompleteAccSuportAdChannelsList;
    }

    public List<AdItem> getDownCompleteAccSuportAdChannelsList() {
        return downCompleteAccSuportAdChannelsList;
    }

    public void setDownCompleteAccSuportAdChannelsList(List<AdItem> downCompleteAccSuportAdChannelsList) {
        this.downCompleteAccSuportAdChannelsList = downCompleteAccSuportAdChannelsList;
    }

    public List<AdItem> getToolUnlockAccSuportAdChannelsList() {
        return toolUnlockAccSuportAdChannelsList;
    }

    public void setToolUnlockAccSuportAdChannelsList(List<AdItem> toolUnlockAccSuportAdChannelsList) {
        this.toolUnlockAccSuportAdChannelsList = toolUnlockAccSuportAdChannelsList;
    }

    public List<AdItem> getExitappSuportAdChannelsList() {
        return exitappSuportAdChannelsList;
    }

    public void setExitappSuportAdChannelsList(List<AdItem> exitappSuportAdChannelsList) {
        this.exitappSuportAdChannelsList = exitappSuportAdChannelsList;
    }

    public int getExitappChooseStatus() {
        return exitappChooseStatus;
    }

    public void setExitappChooseStatus(int exitappChooseStatus) {
        this.exitappChooseStatus = exitappChooseStatus;
    }

    public double getStickerClickSuportAdChannelsFlowVal() {
        return stickerClickSuportAdChannelsFlowVal;
    }

    public void setStickerClickSuportAdChannelsFlowVal(double stickerClickSuportAdChannelsFlowVal) {
        this.stickerClickSuportAdChannelsFlowVal = stickerClickSuportAdChannelsFlowVal;
    }

    public List<AdItem> getStartScreenAccSuportAdChannelsList() {
        return startScreenAccSuportAdChannelsList;
    }

    public void setStartScreenAccSuportAdChannelsList(List<AdItem> startScreenAccSuportAdChannelsList) {
        this.startScreenAccSuportAdChannelsList = startScreenAccSuportAdChannelsList;
    }

    public String getApp_featured_status() {
        return app_featured_status;
    }

    public void setApp_featured_status(String app_featured_status) {
        this.app_featured_status = app_featured_status;
    }

    public String getMaterialpro_status() {
        return materialpro_status;
    }

    public void setMaterialpro_status(String materialpro_status) {
        this.materialpro_status = materialpro_status;
    }

    public List<AdItem> getMaterialDownAccSuportAdChannelsList() {
        return materialDownAccSuportAdChannelsList;
    }

    public void setMaterialDownAccSuportAdChannelsList(List<AdItem> materialDownAccSuportAdChannelsList) {
        this.materialDownAccSuportAdChannelsList = materialDownAccSuportAdChannelsList;
    }

    /**
     * True only for exactly 1: an absent key gives 0 and returns false, and a value of 2 also
     * returns false.
     */
    public boolean isOpenInstallReferrer() {
        return buying_user_status == 1;
    }

    public void setBuying_user_status(int buying_user_status) {
        this.buying_user_status = buying_user_status;
    }

    /**
     * Same rule as isOpenInstallReferrer: only the stored value 1 yields true.
     */
    public boolean getRetain_window_status(){
        return this.retain_window_status == 1;
    }

    public String getOrdinaryYear() {
        return ordinaryYear;
    }

    public void setOrdinaryYear(String ordinaryYear) {
        this.ordinaryYear = ordinaryYear;
    }

    public String getOrdinaryMonth() {
        return ordinaryMonth;
    }

    public void setOrdinaryMonth(String ordinaryMonth) {
        this.ordinaryMonth = ordinaryMonth;
    }

    public String getOrdinaryWeek() {
        return ordinaryWeek;
    }

    public void setOrdinaryWeek(String ordinaryWeek) {
        this.ordinaryWeek = ordinaryWeek;
    }

    public String getOrdinaryForever() {
        return ordinaryForever;
    }

    public void setOrdinaryForever(String ordinaryForever) {
        this.ordinaryForever = ordinaryForever;
    }

    /**
     * Returns null for null or empty input, or when the text is not a valid JSON object. Otherwise
     * it returns a new instance whose list fields are filled in a fixed order, followed by the
     * scalar settings. A failure partway through returns an instance with only the earlier parts
     * set.
     */
    public static com.obsavel.videodownload.mvvm.model.bean.ShuffleAdResponse parseShuffleInfo(String shuffleJsonInfo) {

        // Stays null until the JSON text has been parsed, which is what lets a malformed string
        // produce a null result.
        com.obsavel.videodownload.mvvm.model.bean.ShuffleAdResponse shuffleAdInfo = null;

        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(shuffleJsonInfo)) {
            return null;
        }
        try {
            // Throws JSONException on malformed text; control then jumps to the catch block with
            // shuffleAdInfo still null, so the method returns null.
            JSONObject jsonObject = new JSONObject(shuffleJsonInfo);
            // From this point on, any exception returns this partly filled object rather than
            // null.
            shuffleAdInfo = new com.obsavel.videodownload.mvvm.model.bean.ShuffleAdResponse();

            // An absent key leaves the field null. A key that is present but holds a non-array
            // value makes getJSONArray throw, which ends all further parsing.
            if (jsonObject.has("homeScreenSuportAdChannelsList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("homeScreenSuportAdChannelsList");
                // An empty array sets nothing, so callers see null for both an absent and an empty
                // list, never an empty List.
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<AdItem> homeScreenAdList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject arrayObject = jsonArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        // getString throws if an element lacks "ad_id" or "name". For example, if
                        // the third element has no "name", the exception skips the rest of this
                        // loop and every later block, so this and all later lists, plus all scalar
                        // settings, stay at their defaults.
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        homeScreenAdList.add(adItem);
                    }
                    // The list is stored only after every element has converted, so a failing
                    // element never leaves a partial list in the field.
                    shuffleAdInfo.setmMainAdList(homeScreenAdList);
                }
            }

            // Follows the same steps as the home-screen block, but also has an else branch that
            // explicitly stores null; on a fresh instance that matches the field's default.
            if (jsonObject.has("mystudiochannellist")) {
                JSONArray studioJsonArray = jsonObject.getJSONArray("mystudiochannellist");
                if (studioJsonArray != null && studioJsonArray.length() > 0) {
                    List<AdItem> studioAdList = new ArrayList<>();
                    for (int i = 0; i < studioJsonArray.length(); i++) {
                        JSONObject arrayObject = studioJsonArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        studioAdList.add(adItem);
                    }
                    shuffleAdInfo.setStudioAdList(studioAdList);
                } else {
                    shuffleAdInfo.setStudioAdList(null);
                }
            }


            // The result is read back through getMainBannerSuportAdChannelsList; the element
            // format is the same ad_id/name pair.
            if (jsonObject.has("mainBannerSuportAdChannelsList")) { //banner.
                JSONArray bannerJsonArray = jsonObject.getJSONArray("mainBannerSuportAdChannelsList");
                if (bannerJsonArray != null && bannerJsonArray.length() > 0) {
                    List<AdItem> bannerAdList = new ArrayList<>();
                    for (int i = 0; i < bannerJsonArray.length(); i++) {
                        JSONObject arrayObject = bannerJsonArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        bannerAdList.add(adItem);
                    }
                    shuffleAdInfo.setMainBannerSuportAdChannelsList(bannerAdList);
                } else {
                    shuffleAdInfo.setMainBannerSuportAdChannelsList(null);
                }

            }


            // This block and every one after it run only if all earlier blocks finished without an
            // exception.
            if (jsonObject.has("playCompleteAccSuportAdChannelsList")) { //playCompleteAccSuportAdChannelsList
                JSONArray playCompleteAccJsonArray = jsonObject.getJSONArray("playCompleteAccSuportAdChannelsList");
                if (playCompleteAccJsonArray != null && playCompleteAccJsonArray.length() > 0) {
                    List<AdItem> playCompleteAdList = new ArrayList<>();
                    for (int i = 0; i < playCompleteAccJsonArray.length(); i++) {
                        JSONObject arrayObject = playCompleteAccJsonArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        playCompleteAdList.add(adItem);
                    }
                    shuffleAdInfo.setPlayCompleteAccSuportAdChannelsList(playCompleteAdList);
                } else {
                    shuffleAdInfo.setPlayCompleteAccSuportAdChannelsList(null);
                }
            }


            // Fills downCompleteAccSuportAdChannelsList. A bad entry in the play-complete list
            // above leaves this field null as well, since that exception skips straight to the
            // catch.
            if (jsonObject.has("downCompleteAccSuportAdChannelsList")) { //downCompleteAccSuportAdChannelsList
                JSONArray downCompleteAccJsonArray = jsonObject.getJSONArray("downCompleteAccSuportAdChannelsList");
                if (downCompleteAccJsonArray != null && downCompleteAccJsonArray.length() > 0) {
                    List<AdItem> loadCompleteAdList = new ArrayList<>();
                    for (int i = 0; i < downCompleteAccJsonArray.length(); i++) {
                        JSONObject arrayObject = downCompleteAccJsonArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        loadCompleteAdList.add(adItem);
                    }
                    shuffleAdInfo.setDownCompleteAccSuportAdChannelsList(loadCompleteAdList);
                } else {
                    shuffleAdInfo.setDownCompleteAccSuportAdChannelsList(null);
                }
            }


            // The JSON key and the field share the same name here, unlike the home-screen and
            // studio lists.
            if (jsonObject.has("startScreenAccSuportAdChannelsList")) { //Start Advertising.
                JSONArray startScreenAccArray = jsonObject.getJSONArray("startScreenAccSuportAdChannelsList");
                if (startScreenAccArray != null && startScreenAccArray.length() > 0) {
                    List<AdItem> startScreenAdList = new ArrayList<>();
                    for (int i = 0; i < startScreenAccArray.length(); i++) {
                        JSONObject arrayObject = startScreenAccArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        startScreenAdList.add(adItem);
                    }
                    shuffleAdInfo.setStartScreenAccSuportAdChannelsList(startScreenAdList);
                } else {
                    shuffleAdInfo.setStartScreenAccSuportAdChannelsList(null);
                }
            }


            // Fills the list read by getToolUnlockAccSuportAdChannelsList, using the same
            // conversion and the same null-on-empty rule as the blocks above.
            if (jsonObject.has("toolUnlockAccSuportAdChannelsList")) { //Unlock advertising.
                JSONArray toolUnlockAccArray = jsonObject.getJSONArray("toolUnlockAccSuportAdChannelsList");
                if (toolUnlockAccArray != null && toolUnlockAccArray.length() > 0) {
                    List<AdItem> toolUnlockAdList = new ArrayList<>();
                    for (int i = 0; i < toolUnlockAccArray.length(); i++) {
                        JSONObject arrayObject = toolUnlockAccArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        toolUnlockAdList.add(adItem);
                    }
                    shuffleAdInfo.setToolUnlockAccSuportAdChannelsList(toolUnlockAdList);
                } else {
                    shuffleAdInfo.setToolUnlockAccSuportAdChannelsList(null);
                }
            }


            // Stored through setMaterialDownAccSuportAdChannelsList. An array of zero length
            // explicitly stores null.
            if (jsonObject.has("materialDownAccSuportAdChannelsList")) { //Material download advertising.
                JSONArray materialDownAccArray = jsonObject.getJSONArray("materialDownAccSuportAdChannelsList");
                if (materialDownAccArray != null && materialDownAccArray.length() > 0) {
                    List<AdItem> materialDownAdList = new ArrayList<>();
                    for (int i = 0; i < materialDownAccArray.length(); i++) {
                        JSONObject arrayObject = materialDownAccArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        materialDownAdList.add(adItem);
                    }
                    shuffleAdInfo.setMaterialDownAccSuportAdChannelsList(materialDownAdList);
                } else {
                    shuffleAdInfo.setMaterialDownAccSuportAdChannelsList(null);
                }
            }

            // Only the exit list is parsed here; exitappChooseStatus, declared next to it, is not
            // read from the JSON.
            if (jsonObject.has("exitappSuportAdChannelsList")) { //Exit Advertising.
                JSONArray exitAppartArray = jsonObject.getJSONArray("exitappSuportAdChannelsList");
                if (exitAppartArray != null && exitAppartArray.length() > 0) {
                    List<AdItem> exitAppAdList = new ArrayList<>();
                    for (int i = 0; i < exitAppartArray.length(); i++) {
                        JSONObject arrayObject = exitAppartArray.getJSONObject(i);
                        AdItem adItem = new AdItem();
                        adItem.id = arrayObject.getString("ad_id");
                        adItem.label = arrayObject.getString("name");
                        exitAppAdList.add(adItem);
                    }
                    shuffleAdInfo.setExitappSuportAdChannelsList(exitAppAdList);
                } else {
                    shuffleAdInfo.setExitappSuportAdChannelsList(null);
                }
            }


            //Flag featured.
            if (jsonObject.has("app_featured_status")) {
                // getString coerces non-string values, so a numeric 1 is stored as the string "1";
                // without the has() guard, a missing key would throw here.
                shuffleAdInfo.setApp_featured_status(jsonObject.getString("app_featured_status"));
            }


            // optString never throws, so from here to the end of the try block no missing key can
            // abort parsing.
            shuffleAdInfo.setOrdinaryForever(jsonObject.optString("ordinaryForever"));
            shuffleAdInfo.setOrdinaryYear(jsonObject.optString("ordinaryYear"));
            shuffleAdInfo.setOrdinaryMonth(jsonObject.optString("ordinaryMonth"));
            shuffleAdInfo.setOrdinaryWeek(jsonObject.optString("ordinaryWeek"));
            // optInt returns 0 when the key is missing or cannot be read as a number, and converts
            // numeric strings, so "2" becomes 2.
            shuffleAdInfo.guideType = jsonObject.optInt("guideType");

            // Stored as an int and later exposed only through isOpenInstallReferrer.
            shuffleAdInfo.setBuying_user_status(jsonObject.optInt("buying_user_status"));
            // Written to the field directly because the class has no setter for it.
            shuffleAdInfo.retain_window_status = jsonObject.optInt("retain_window_status");

            // Each of these six calls replaces a field initializer. For example, a response
            // without "incentive_ad_status_number" sets it to 0, not 3.
            shuffleAdInfo.setIncentive_ad_status(jsonObject.optInt("incentive_ad_status"));
            shuffleAdInfo.setIncentive_ad_status_number(jsonObject.optInt("incentive_ad_status_number"));
            shuffleAdInfo.setAd_inter_time(jsonObject.optInt("ad_inter_time"));
            shuffleAdInfo.setAd_open_time(jsonObject.optInt("ad_open_time"));
            shuffleAdInfo.setAd_open_time_number(jsonObject.optInt("ad_open_time_number"));
            // Both counters are set after both time flags, but nothing in this class relates the
            // counters to the flags.
            shuffleAdInfo.setAd_inter_time_number(jsonObject.optInt("ad_inter_time_number"));

        } catch (Exception e) {
            // The exception is only printed, so a caller cannot tell a partial result from a
            // complete one.
            e.printStackTrace();
        }
        // Null here means either that the input was empty or that the JSON text itself failed to
        // parse.
        return shuffleAdInfo;
    }
}
