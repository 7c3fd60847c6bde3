/*
 * A request parameter object built on BaseRequestParam that holds one string per ad placement,
 * listing the ad channels that placement supports, along with app identity values (package name,
 * channel, version name and code) and several int flags. Every field is public and also has a
 * getter and setter, so callers can fill it either way. No accessor checks or changes a value.
 * Reads return exactly what was last stored, and writes store exactly what is passed. Two accessor
 * pairs, the Suported and Supported spellings for material channels, share the single field
 * materialSupportedChannels.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import com.obsavel.videodownload.VsCommunity.entity.BaseRequestParam;

/**
 * No constructor is declared, so a new instance starts with every String null and every int 0
 * until a caller fills it in; any common request fields come from BaseRequestParam.
 */
public class ShuffleAdsRequestParam extends BaseRequestParam {

    /**
     * 获取新的广告请求
     */
    public static final int GET_NEW_REQUEST_DATA = 1;
    /**
     * 横幅广告位
     */
    public String mainBannerSuportAdChannels;
    /**
     * Field names mix spellings (Suport and Supported, with or without Ad), and each accessor uses
     * its field's exact spelling. Only materialSupportedChannels has an accessor under a second
     * spelling, so no other misspelled name reaches the same field.
     */
    public String mystudioSupportedChannels;
    /**
     * Kept as an int rather than a boolean, so it can hold any value; nothing here limits it to 0
     * or 1, and it reads 0 until set.
     */
    public int isFirstOpenApp;
    /**
     * 用于tool展示的渠道列表：原生广告位
     */
    public String toolNativeAccSuportAdChannels;
    /**
     * Like the other channel fields, this is an opaque string that the class never parses or
     * splits, so its format is up to whoever sets and reads it.
     */
    public String shootResultIncentiveSuportAdChannels;
    public String toolUnlockAccSuportAdChannels;
    public String appFeaturedSuportAdChannels;
    /**
     * An int flag with no check on its value; an instance that never calls setIsNotShuffle carries
     * 0.
     */
    public int isNotShuffle;
    @Deprecated
    public String thematicskinAccSuportAdChannels;
    /**
     * Separate from exitappSuportAdChannels, which is declared further down with its own getter
     * and setter. Writing one of these two fields leaves the other unchanged, so both must be set
     * if both are meant to carry the same list.
     */
    public String exitappSuportedChannels;
    @Deprecated
    public String materialIncentiveAccSuportAdChannels;
    @Deprecated
    public String tailoringAccSuportAdChannels;
    @Deprecated
    public String waterIncentiveAccSuportAdChannels;
    /**
     * Like every non-deprecated channel field, this one is read and written only through its plain
     * field or its one-line accessor pair.
     */
    public String downCompleteAccSuportAdChannels;
    public String materialDownAccSuportAdChannels;
    public String stickerClickSuportAdChannels;
    @Deprecated
    public String cuttingAccSuportAdChannels;
    public String shootMaterialIncentiveAccSuportAdChannels;
    @Deprecated
    public String customWaterIncentiveAccSuportAdChannels;
    public String gifIncentiveAccSuportAdChannels;
    public String slotMachineAccSuportAdChannels;
    /**
     * 开启动画出广告
     */
    public String startScreenAccSuportAdChannels;
    @Deprecated
    public String mosaicIncentiveAccSuportAdChannels;
    @Deprecated
    public String incentive1080pAccSuportAdChannels;
    /**
     * Keeps the same spelling pattern as the surrounding fields, so its accessors are
     * getExportingSuportAdChannels and setExportingSuportAdChannels.
     */
    public String exportingSuportAdChannels;
    public String chargLockSuportAdChannels;
    /**
     * Distinct from both chargLockSuportAdChannels and appFeaturedSuportAdChannels. Setting either
     * of those leaves this field null unless it is assigned itself.
     */
    public String chargLockAppFeaturedSuportAdChannels;
    @Deprecated
    public String compressAccSuportAdChannels;
    public String playCompleteAccSuportAdChannels;
    public String recordCompleteAccSuportAdChannels;
    public String homeScreenSuportAdChannels;
    public String exportResultScreenAccSuportAdChannels;
    /**
     * The only field reached through two accessor pairs,
     * getMaterialSuportedChannels/setMaterialSuportedChannels and
     * getMaterialSupportedChannels/setMaterialSupportedChannels, so whichever setter ran last
     * decides the value both getters return.
     */
    public String materialSupportedChannels;
    public String materiallistSupportedChannels;
    public String stickerSelectSupportedChannels;
    /**
     * The second exit-app field; see exitappSuportedChannels above, as the two are independent.
     */
    public String exitappSuportAdChannels;
    public String shareSuportedChannels;
    /**
     * A free-form string with no default and no check, stored and returned as given.
     */
    public String module;
    /**
     * 包名
     */
    public String pkgName;
    /**
     * 渠道号
     */
    public String umengChannel;
    /**
     * App版本名称
     */
    public String appVerName;
    /**
     * App版本号
     */
    public int appVerCode;
    /**
     * Another int flag with no range check; it stays 0 unless setIsNeedZonecode or a direct
     * assignment changes it.
     */
    public int isNeedZonecode;

    /**
     * The getters are listed alphabetically rather than in declaration order. Each returns its
     * field as is, with no copy and no default, so a String field that was never set comes back
     * null.
     */
    public String getAppFeaturedSuportAdChannels() {
        return appFeaturedSuportAdChannels;
    }

    public int getAppVerCode() {
        return appVerCode;
    }

    public String getAppVerName() {
        return appVerName;
    }

    public String getChargLockAppFeaturedSuportAdChannels() {
        return chargLockAppFeaturedSuportAdChannels;
    }

    public String getChargLockSuportAdChannels() {
        return chargLockSuportAdChannels;
    }

    /**
     * A deprecated field whose getter still returns its stored value normally; the annotation on
     * the field does not stop reads.
     */
    public String getCompressAccSuportAdChannels() {
        return compressAccSuportAdChannels;
    }

    public String getCustomWaterIncentiveAccSuportAdChannels() {
        return customWaterIncentiveAccSuportAdChannels;
    }

    public String getCuttingAccSuportAdChannels() {
        return cuttingAccSuportAdChannels;
    }

    public String getDownCompleteAccSuportAdChannels() {
        return downCompleteAccSuportAdChannels;
    }

    /**
     * Returns exitappSuportAdChannels, not exitappSuportedChannels, which has its own getter just
     * below.
     */
    public String getExitappSuportAdChannels() {
        return exitappSuportAdChannels;
    }

    /**
     * Returns exitappSuportedChannels; the nearly identical name above reads a different field.
     */
    public String getExitappSuportedChannels() {
        return exitappSuportedChannels;
    }

    public String getExportResultScreenAccSuportAdChannels() {
        return exportResultScreenAccSuportAdChannels;
    }

    public String getExportingSuportAdChannels() {
        return exportingSuportAdChannels;
    }

    public String getGifIncentiveAccSuportAdChannels() {
        return gifIncentiveAccSuportAdChannels;
    }

    public String getHomeScreenSuportAdChannels() {
        return homeScreenSuportAdChannels;
    }

    public String getIncentive1080pAccSuportAdChannels() {
        return incentive1080pAccSuportAdChannels;
    }

    /**
     * Returns the raw int. With no setter call it is 0, which callers cannot tell apart from an
     * explicit 0.
     */
    public int getIsFirstOpenApp() {
        return isFirstOpenApp;
    }

    public int getIsNeedZonecode() {
        return isNeedZonecode;
    }

    public int getIsNotShuffle() {
        return isNotShuffle;
    }

    public String getMainBannerSuportAdChannels() {
        return mainBannerSuportAdChannels;
    }

    public String getMaterialDownAccSuportAdChannels() {
        return materialDownAccSuportAdChannels;
    }

    public String getMaterialIncentiveAccSuportAdChannels() {
        return materialIncentiveAccSuportAdChannels;
    }

    /**
     * Reads the same field as getMaterialSupportedChannels below, so the two always return the
     * same value.
     */
    public String getMaterialSuportedChannels() {
        return materialSupportedChannels;
    }

    /**
     * The correctly spelled twin of the getter above, backed by the same materialSupportedChannels
     * field.
     */
    public String getMaterialSupportedChannels() {
        return materialSupportedChannels;
    }

    public String getMateriallistSupportedChannels() {
        return materiallistSupportedChannels;
    }

    public String getModule() {
        return module;
    }

    public String getMosaicIncentiveAccSuportAdChannels() {
        return mosaicIncentiveAccSuportAdChannels;
    }

    public String getMystudioSupportedChannels() {
        return mystudioSupportedChannels;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPlayCompleteAccSuportAdChannels() {
        return playCompleteAccSuportAdChannels;
    }

    public String getRecordCompleteAccSuportAdChannels() {
        return recordCompleteAccSuportAdChannels;
    }

    public String getShareSuportedChannels() {
        return shareSuportedChannels;
    }

    public String getShootMaterialIncentiveAccSuportAdChannels() {
        return shootMaterialIncentiveAccSuportAdChannels;
    }

    public String getShootResultIncentiveSuportAdChannels() {
        return shootResultIncentiveSuportAdChannels;
    }

    public String getSlotMachineAccSuportAdChannels() {
        return slotMachineAccSuportAdChannels;
    }

    public String getStartScreenAccSuportAdChannels() {
        return startScreenAccSuportAdChannels;
    }

    public String getStickerClickSuportAdChannels() {
        return stickerClickSuportAdChannels;
    }

    public String getStickerSelectSupportedChannels() {
        return stickerSelectSupportedChannels;
    }

    public String getTailoringAccSuportAdChannels() {
        return tailoringAccSuportAdChannels;
    }

    public String getThematicskinAccSuportAdChannels() {
        return thematicskinAccSuportAdChannels;
    }

    public String getToolNativeAccSuportAdChannels() {
        return toolNativeAccSuportAdChannels;
    }

    public String getToolUnlockAccSuportAdChannels() {
        return toolUnlockAccSuportAdChannels;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public String getWaterIncentiveAccSuportAdChannels() {
        return waterIncentiveAccSuportAdChannels;
    }

    /**
     * The setters follow the same alphabetical order. Each assigns its argument directly, so null,
     * empty or badly formatted strings are stored unchanged.
     */
    public void setAppFeaturedSuportAdChannels(String appFeaturedSuportAdChannels) {
        this.appFeaturedSuportAdChannels = appFeaturedSuportAdChannels;
    }

    public void setAppVerCode(int appVerCode) {
        this.appVerCode = appVerCode;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public void setChargLockAppFeaturedSuportAdChannels(String chargLockAppFeaturedSuportAdChannels) {
        this.chargLockAppFeaturedSuportAdChannels = chargLockAppFeaturedSuportAdChannels;
    }

    public void setChargLockSuportAdChannels(String chargLockSuportAdChannels) {
        this.chargLockSuportAdChannels = chargLockSuportAdChannels;
    }

    public void setCompressAccSuportAdChannels(String compressAccSuportAdChannels) {
        this.compressAccSuportAdChannels = compressAccSuportAdChannels;
    }

    public void setCustomWaterIncentiveAccSuportAdChannels(String customWaterIncentiveAccSuportAdChannels) {
        this.customWaterIncentiveAccSuportAdChannels = customWaterIncentiveAccSuportAdChannels;
    }

    public void setCuttingAccSuportAdChannels(String cuttingAccSuportAdChannels) {
        this.cuttingAccSuportAdChannels = cuttingAccSuportAdChannels;
    }

    public void setDownCompleteAccSuportAdChannels(String downCompleteAccSuportAdChannels) {
        this.downCompleteAccSuportAdChannels = downCompleteAccSuportAdChannels;
    }

    /**
     * Writes exitappSuportAdChannels only; exitappSuportedChannels keeps its own value.
     */
    public void setExitappSuportAdChannels(String exitappSuportAdChannels) {
        this.exitappSuportAdChannels = exitappSuportAdChannels;
    }

    public void setExitappSuportedChannels(String exitappSuportedChannels) {
        this.exitappSuportedChannels = exitappSuportedChannels;
    }

    public void setExportResultScreenAccSuportAdChannels(String exportResultScreenAccSuportAdChannels) {
        this.exportResultScreenAccSuportAdChannels = exportResultScreenAccSuportAdChannels;
    }

    public void setExportingSuportAdChannels(String exportingSuportAdChannels) {
        this.exportingSuportAdChannels = exportingSuportAdChannels;
    }

    public void setGifIncentiveAccSuportAdChannels(String gifIncentiveAccSuportAdChannels) {
        this.gifIncentiveAccSuportAdChannels = gifIncentiveAccSuportAdChannels;
    }

    public void setHomeScreenSuportAdChannels(String homeScreenSuportAdChannels) {
        this.homeScreenSuportAdChannels = homeScreenSuportAdChannels;
    }

    public void setIncentive1080pAccSuportAdChannels(String incentive1080pAccSuportAdChannels) {
        this.incentive1080pAccSuportAdChannels = incentive1080pAccSuportAdChannels;
    }

    /**
     * Accepts any int, including negatives, because no validation is done here.
     */
    public void setIsFirstOpenApp(int isFirstOpenApp) {
        this.isFirstOpenApp = isFirstOpenApp;
    }

    public void setIsNeedZonecode(int isNeedZonecode) {
        this.isNeedZonecode = isNeedZonecode;
    }

    public void setIsNotShuffle(int isNotShuffle) {
        this.isNotShuffle = isNotShuffle;
    }

    public void setMainBannerSuportAdChannels(String mainBannerSuportAdChannels) {
        this.mainBannerSuportAdChannels = mainBannerSuportAdChannels;
    }

    public void setMaterialDownAccSuportAdChannels(String materialDownAccSuportAdChannels) {
        this.materialDownAccSuportAdChannels = materialDownAccSuportAdChannels;
    }

    public void setMaterialIncentiveAccSuportAdChannels(String materialIncentiveAccSuportAdChannels) {
        this.materialIncentiveAccSuportAdChannels = materialIncentiveAccSuportAdChannels;
    }

    /**
     * Writes materialSupportedChannels, the same field setMaterialSupportedChannels writes. For
     * example, calling this with "a" and then the other setter with "b" leaves "b" in place for
     * both getters.
     */
    public void setMaterialSuportedChannels(String materialSupportedChannels) {
        this.materialSupportedChannels = materialSupportedChannels;
    }

    /**
     * Overwrites whatever setMaterialSuportedChannels stored earlier, and the reverse is also
     * true.
     */
    public void setMaterialSupportedChannels(String materialSupportedChannels) {
        this.materialSupportedChannels = materialSupportedChannels;
    }

    public void setMateriallistSupportedChannels(String materiallistSupportedChannels) {
        this.materiallistSupportedChannels = materiallistSupportedChannels;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setMosaicIncentiveAccSuportAdChannels(String mosaicIncentiveAccSuportAdChannels) {
        this.mosaicIncentiveAccSuportAdChannels = mosaicIncentiveAccSuportAdChannels;
    }

    public void setMystudioSupportedChannels(String mystudioSupportedChannels) {
        this.mystudioSupportedChannels = mystudioSupportedChannels;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPlayCompleteAccSuportAdChannels(String playCompleteAccSuportAdChannels) {
        this.playCompleteAccSuportAdChannels = playCompleteAccSuportAdChannels;
    }

    public void setRecordCompleteAccSuportAdChannels(String recordCompleteAccSuportAdChannels) {
        this.recordCompleteAccSuportAdChannels = recordCompleteAccSuportAdChannels;
    }

    public void setShareSuportedChannels(String shareSuportedChannels) {
        this.shareSuportedChannels = shareSuportedChannels;
    }

    public void setShootMaterialIncentiveAccSuportAdChannels(String shootMaterialIncentiveAccSuportAdChannels) {
        this.shootMaterialIncentiveAccSuportAdChannels = shootMaterialIncentiveAccSuportAdChannels;
    }

    public void setShootResultIncentiveSuportAdChannels(String shootResultIncentiveSuportAdChannels) {
        this.shootResultIncentiveSuportAdChannels = shootResultIncentiveSuportAdChannels;
    }

    public void setSlotMachineAccSuportAdChannels(String slotMachineAccSuportAdChannels) {
        this.slotMachineAccSuportAdChannels = slotMachineAccSuportAdChannels;
    }

    public void setStartScreenAccSuportAdChannels(String startScreenAccSuportAdChannels) {
        this.startScreenAccSuportAdChannels = startScreenAccSuportAdChannels;
    }

    public void setStickerClickSuportAdChannels(String stickerClickSuportAdChannels) {
        this.stickerClickSuportAdChannels = stickerClickSuportAdChannels;
    }

    public void setStickerSelectSupportedChannels(String stickerSelectSupportedChannels) {
        this.stickerSelectSupportedChannels = stickerSelectSupportedChannels;
    }

    public void setTailoringAccSuportAdChannels(String tailoringAccSuportAdChannels) {
        this.tailoringAccSuportAdChannels = tailoringAccSuportAdChannels;
    }

    /**
     * Setting this deprecated field still works normally; only the compiler warning marks it.
     */
    public void setThematicskinAccSuportAdChannels(String thematicskinAccSuportAdChannels) {
        this.thematicskinAccSuportAdChannels = thematicskinAccSuportAdChannels;
    }

    public void setToolNativeAccSuportAdChannels(String toolNativeAccSuportAdChannels) {
        this.toolNativeAccSuportAdChannels = toolNativeAccSuportAdChannels;
    }

    public void setToolUnlockAccSuportAdChannels(String toolUnlockAccSuportAdChannels) {
        this.toolUnlockAccSuportAdChannels = toolUnlockAccSuportAdChannels;
    }

    /**
     * Stores the channel string unchanged. A null here stays null in the request object.
     */
    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    public void setWaterIncentiveAccSuportAdChannels(String waterIncentiveAccSuportAdChannels) {
        this.waterIncentiveAccSuportAdChannels = waterIncentiveAccSuportAdChannels;
    }
}
