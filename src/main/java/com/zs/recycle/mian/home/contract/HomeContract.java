/*
 * Declares the home screen's view and service on top of the message center contract. Service has
 * three requests, and View has a callback named after each one: a String message for the driver
 * transport order, the banner list, and a HomeMessageCount for unfinished orders.
 */
package com.zs.recycle.mian.home.contract;

import com.zs.recycle.mian.home.data.BannerData;
import com.zs.recycle.mian.home.data.HomeMessageCount;
import com.zs.recycle.mian.message.contract.MessageCenterContract;

import java.util.List;

public interface HomeContract {


    interface View extends MessageCenterContract.View{

        void on_query_driver_transport_order_callback(String msg);

        void on_get_banner_list_callback(List<BannerData> bannerData);

        void on_query_un_finish_order_callback(HomeMessageCount homeMessageCount);
    }

    interface Service extends MessageCenterContract.Service{

        void query_driver_transport_order();

        void get_banner_list();

        void query_un_finish_order();
    }
}
