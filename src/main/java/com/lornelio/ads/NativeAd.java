/*
 * Holds the fields of one native ad (texts, image and icon URLs, package name, display and click
 * flags) and forwards view registration, image loading, image display and cleanup to an
 * INativeAdListener, passing itself in each call. Each instance starts with its own new
 * AdEventReporter as that delegate; setiNativeAdListener replaces it for all later calls. The
 * remaining members are plain getters and setters with no checks.
 */
package com.lornelio.ads;

import android.view.View;
import android.widget.ImageView;

import com.lornelio.ads.a.b.AdEventReporter;

public class NativeAd {

    public String placementId;
    public int adId;
    /**
     * Integer flag stored and returned unchanged; nothing in this class interprets its value.
     */
    public int isAd;//是否为广告
    public String name; // 广告名字
    public String description;// 广告描述
    /**
     * Default label used until setAdCallToAction changes it.
     */
    public String adCallToAction = "Install";// 广告链接的Label
    public String imageUrl; // 广告图片地址
    public String iconUrl; // Icon图地址
    public String adUrl;
    public String packageName;// 应用包名
    public String screenUrl;

    /**
     * Both flags start false and change only through their setters or direct writes, since the
     * fields are public.
     */
    public boolean isShowAd = false;//是否已经在展示页面了
    public boolean isClick = false;
    public IAdListener iAdListener;

    /**
     * Created per ad, so each NativeAd has its own reporter unless a shared delegate is set.
     */
    public INativeAdListener iNativeAdListener = new AdEventReporter();

    /**
     * 注册监听View
     * @param view
     */
    public void registerView(View view){
        // Passes this ad together with the view so the delegate can tie the view to this ad's
        // data.
        iNativeAdListener.registerView(this,view);
    }

    /**
     * 加载图片
     * @param type 图片类型
     */
    public void loadImages(int type){
        // type is passed through unchanged; this class defines no type values itself.
        iNativeAdListener.loadImages(type,NativeAd.this);
    }

    /**
     * 显示图片
     * @param type 图片类型
     * @param view 图片所在的view
     */
    public void showImages(int type, ImageView view){
        iNativeAdListener.showImages(type,view,NativeAd.this);
    }

    /**
     * Forwards cleanup for this ad only; the SDK-wide image cache is handled by
     * EnjoyAds.onDestroyAds.
     */
    public void onDestroy(){
        iNativeAdListener.onDestroy(NativeAd.this);
    }

    /**
     * 获取placementId
     * @return placementId
     */
    public String getPlacementId(){
        return this.placementId;
    }
    /**
     * 设置placementId
     * @param placementId
     */
    public void setPlacementId(String placementId){
        this.placementId = placementId;
    }
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public IAdListener getiAdListener() {
        return iAdListener;
    }

    public void setiAdListener(IAdListener iAdListener) {
        this.iAdListener = iAdListener;
    }

    public void setiNativeAdListener(INativeAdListener iNativeAdListener){
        this.iNativeAdListener = iNativeAdListener;
    }


    public String getAdCallToAction() {
        return adCallToAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAdId() {
        return adId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean isShowAd) {
        this.isShowAd = isShowAd;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }



    public String getScreenUrl() {
        return screenUrl;
    }

    public void setScreenUrl(String screenUrl) {
        this.screenUrl = screenUrl;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }


}
