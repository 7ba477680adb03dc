package com.zs.recycle.mian.home.data;

/**
 * One picture of the home banner (get_banner_list).
 */
public class BannerData {

    private String bannerUrl;//图片地址

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
