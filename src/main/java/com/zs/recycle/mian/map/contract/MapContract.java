/*
 * Pairs an empty map view, which only inherits IBaseView, with an empty service.
 */
package com.zs.recycle.mian.map.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;

/**
 * @Description 百度地图约定类
 */
public interface MapContract {

    interface View extends IBaseView {
        // note: View是IBaseView的派生

    }

    interface Service {

    }


}
