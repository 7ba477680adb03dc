/*
 * Wires a Banner view to a MyBannerAdapter and a circle indicator, then lets the owner push image
 * data and start or tear down auto-play. The constructor does all setup at once, so setBannerList,
 * start and stop act on a banner that is already configured. The Activity is held weakly and is
 * read only during that setup.
 */
package com.zs.recycle.mian.home;

import android.app.Activity;

import com.recycle.zz.R;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.zs.recycle.mian.home.adapter.MyBannerAdapter;
import com.zs.recycle.mian.home.data.BannerData;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerHelper {
    private Banner mBanner;
    /**
     * Read only in initBanner, while the constructor's argument still references the Activity.
     */
    private WeakReference<Activity> mWeakReference;

    public BannerHelper(Banner banner, Activity activity) {
        this.mBanner = banner;
        mWeakReference = new WeakReference<>(activity);
        initBanner();
    }

    /**
     * mBanner is used here without a null check, so a null Banner fails in the constructor, before
     * the later null guards ever run.
     */
    private void initBanner() {
        Activity activity = mWeakReference.get();

        MyBannerAdapter bannerAdapter = new MyBannerAdapter(activity);
        mBanner.setAdapter(bannerAdapter);

        mBanner.setIndicator(new CircleIndicator(activity));
        mBanner.setIndicatorSelectedColorRes(R.color.colorAccent);
        mBanner.setIndicatorNormalColorRes(R.color.common_diver);
        mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        mBanner.setIndicatorSpace(BannerUtils.dp2px(20));
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins(BannerUtils.dp2px(10));
        mBanner.setIndicatorMargins(margins);
        mBanner.setIndicatorWidth(10,20);//非选中宽度，选中宽度，
    }

    public void setBannerList(List<BannerData> bannerDataList) {
        if (mBanner != null) {
            mBanner.setDatas(bannerDataList);
        }
    }


    public void stop() {
        if (mBanner != null) {
            mBanner.stop();
            mBanner.destroy();
        }
    }

    public void start() {
        if (mBanner != null) {
            mBanner.start();
        }
    }


}
