/*
 * Shows an order's track on a map: the screen reads an OrderDetail passed in the launching Intent
 * under the key "OrderDetail", attaches the layout's map view and hands the order's
 * beidouTrackPoints to drawBeiDouLine. The order-detail view callbacks have empty bodies here.
 */
package com.zs.recycle.mian.map

import com.baidu.mapapi.model.LatLng
import com.recycle.zz.R
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.page.contract.MyOrderDetailContract
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.presenter.MyOrderDetailPresenter

class DrawLineActivity : BaiduMapActivity<MyOrderDetailPresenter>() ,MyOrderDetailContract.View{
    /**
     * 查询订单详情回调
     */
    override fun on_query_order_detail_callback(orderDetail: OrderDetail?) {

    }

    override fun on_process_order_callback(process_order_request: Process_order_request?) {

    }

    override fun getFileCallback(response:ByteArray, getFileRequest: GetFileRequest) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_draw_line
    }

    override fun createPresenter(): MyOrderDetailPresenter {
        return  MyOrderDetailPresenter(this)
    }

    override fun initView() {
        super.initView()
        var orderDetail=intent.getParcelableExtra<OrderDetail>("OrderDetail")
        setMapView(findViewById(R.id.mapView))
        // Without an OrderDetail extra nothing is drawn and the map shows no line.
        if(orderDetail!=null){
            drawBeiDouLine(orderDetail.beidouTrackPoints )
        }
    }

    /**
     * Returns early unless the map has loaded and mBaiDuLatLngList is non-empty, and otherwise
     * sets no limits; positions is not read.
     */
    override fun setMapStatusLimits(positions: MutableList<LatLng>?) {
        if (!isMapLoaded) {
            return
        }
        //在已加载的地图上才可以设置这些
        if (mBaiduMap != null) {
            if (mBaiDuLatLngList.isEmpty()) {
                return
            }
        }
    }

}
