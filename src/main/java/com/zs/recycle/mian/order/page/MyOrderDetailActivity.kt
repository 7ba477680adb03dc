/*
 * Shows a single order on a map page and moves it through its trip steps. initView takes an order
 * action, Order, OrderDetail or order id from the Intent and asks the presenter for the detail.
 * Each detail callback stores it in mOrderDetail, which every click handler reads. The callback
 * then draws markers, route lines and a detail fragment, and sets the confirm, back and not-resell
 * buttons by status and the current user's order behavior. Clicks send Process_order_request
 * events to the presenter, and on_process_order_callback re-queries the detail so the page redraws
 * for the new status. While the order is in transport, each location fix is added to an encoded
 * route stored locally under the order id, and endTrip sends that route as track points.
 */
package com.zs.recycle.mian.order.page

import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.bean.database.DBManager
import com.zs.paypay.modulebase.bean.database.TripRoute
import com.zs.paypay.modulebase.utils.JsonUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.Preference
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.paypay.modulebase.web.WebActivity
import com.zs.recycle.mian.account.data.AppPropertiesData
import com.zs.recycle.mian.map.BaiduMapActivity
import com.zs.recycle.mian.map.point.PolyUtils
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.behavior.OrderBehaviorFactory
import com.zs.recycle.mian.order.data.Order
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.page.contract.MyOrderDetailContract
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.dataprovider.Query_order_detail_request
import com.zs.recycle.mian.order.page.presenter.MyOrderDetailPresenter
import com.zs.recycle.mian.service.DownloadAppInfoService

import java.util.concurrent.TimeUnit

class MyOrderDetailActivity :
    BaiduMapActivity<MyOrderDetailPresenter>(),
    MyOrderDetailContract.View {


    /**
     * While true, drawLine(OrderDetail) returns at once, so no track lines are drawn on detail
     * updates. The code here only reads it.
     */
    var isStartDrawLine = false

    /**
     * Results come back to this activity through the MyOrderDetailContract.View callbacks below.
     */
    override fun createPresenter(): MyOrderDetailPresenter {
        return MyOrderDetailPresenter(this)
    }

    /**
     * Several Intent extras can each start a detail query. Every callback replaces mOrderDetail,
     * so the last response to arrive decides what the page shows.
     */
    override fun initView() {
        super.initView()
        setMapView(findViewById(R.id.mapView))
        // The action only sets the confirm button's first visibility and text. A detail callback
        // later changes visibility again according to the order status.
        var action = intent.getStringExtra("order_action")
        var order = intent.getParcelableExtra<Order>("order")
        var orderDetail = intent.getParcelableExtra<OrderDetail>("OrderDetail")
        // getIntExtra returns the default -1 when the extra is absent, so -1 means no id was
        // passed.
        val orderId = intent.getIntExtra("OrderId", -1)
        if (orderId != -1) {
            query_order_detail(orderId)
        }
        action?.let {
            mAction = it
            if (it == OrderConstant.order_action_receiving_order) {
                findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
            } else if (it == OrderConstant.order_action_ship_order) {
                findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
            } else if (it == OrderConstant.order_action_resell) {
                findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                findViewById<TextView>(R.id.confirm_order).text = getString(R.string.order_resell)
            }
        }

        // A passed OrderDetail is shown at once, with no round trip. If an Order was also passed,
        // the query below refreshes it.
        orderDetail?.let {
            on_query_order_detail_callback(orderDetail)
        }
        order?.let {
            // The !! throws if the passed Order has a null orderId.
            query_order_detail(order.orderId!!)
        }
        // The agreement box starts selected, so startTrip passes without a tap. Only the selected
        // state is set here, not the checked drawable. The toggle handler swaps the drawable on
        // the first tap.
        findViewById<ImageView>(R.id.iv_agree_register_agreement).isSelected = true
        createRegisterAgreement()

        // Attaches the navigation SDK's map to map_container. The route result manager gets
        // onCreate here before onResume and onPause pass it lifecycle calls below.
        BaiduNaviManagerFactory.getMapManager().attach(
            findViewById<FrameLayout>(R.id.map_container)
        )
        BaiduNaviManagerFactory.getRouteResultManager().onCreate(this)
    }

    override fun onResume() {
        super.onResume()
        // Passes the activity's resume on to the navigation SDK's map and route-result managers.
        BaiduNaviManagerFactory.getMapManager().onResume()
        BaiduNaviManagerFactory.getRouteResultManager().onResume()
    }

    override fun onPause() {
        super.onPause()
        // Passes the activity's pause on to the same two navigation managers.
        BaiduNaviManagerFactory.getMapManager().onPause()
        BaiduNaviManagerFactory.getRouteResultManager().onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each click stream uses throttleFirst(1 s). The first click in a one-second window is handled
     * and later ones are dropped, so two taps 300 ms apart send one request.
     */
    override fun initListener() {
        super.initListener()

        val titleRightView = findViewById<TitleBar>(R.id.titleBar).getRightView()
        // The right title text reads "start navigation" and opens route planning. It is made
        // visible only in the transport state and hidden again after an endTrip event succeeds.
        findViewById<TitleBar>(R.id.titleBar).setRightText("开始导航")
        titleRightView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                openNavigationPage()
            }

        val confirm_order: TextView = findViewById<TextView>(R.id.confirm_order)
        confirm_order.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The confirm button acts on the current status. In init and loading it starts the
                // trip (subject to the agreement box), in transport it asks before ending the
                // trip, and in received, settled or paid a receiver allowed to forward goes to the
                // resell screen. Otherwise the page is closed.
                mOrderDetail?.let {
                    val status = it.status
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals(OrderConstant.Status.init)) {
                            // In init the acceptOrder permission gates the trip start. In loading
                            // it is the startTrip permission. Both paths send the same startTrip
                            // event.
                            var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                            if (orderBehavior != null && orderBehavior.acceptOrder()) {
                                startTrip(it)
                            }
                        } else if (status.equals(OrderConstant.Status.loading)) {
                            var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                            if (orderBehavior != null && orderBehavior.startTrip()) {
                                startTrip(it)
                            }
                        } else if (status.equals(OrderConstant.Status.transport)) {
                            var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                            if (orderBehavior != null && orderBehavior.endTrip()) {
                                // The title asks whether to end the trip. Only the positive button
                                // sends endTrip; the negative one just dismisses.
                                SmartDialog.solo(this@MyOrderDetailActivity)
                                    .setTitle("是否结束行程")
                                    .setNegative(R.string.cancel, object : SmartDialog.OnClickListener{
                                        override fun onClick(di: DialogInterface) {
                                            di.dismiss()
                                        }
                                    })
                                    .setPositive(R.string.confirm, object : SmartDialog.OnClickListener{
                                        override fun onClick(di: DialogInterface) {
                                            di.dismiss()
                                            endTrip(it)
                                        }
                                    }).show()
                            }
                        } else if (status.equals(OrderConstant.Status.received) || status.equals(OrderConstant.Status.settled)) {
                            var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                            // For received, settled and paid, getOrderBehavior() is not null-checked as
                            // in the other branches. It is reached only when isReceiver is true.
                            if (OrderBehaviorFactory.isReceiver(it) == true && orderBehavior.forwarding()) {
                                // The result returns through onActivityResult with
                                // REQ_CODE_RESELL, and this page closes on RESULT_OK.
                                Launcher.with(this,ResellActivity::class.java)
                                    .putExtra("OrderDetail",mOrderDetail)
                                    .executeForResult(REQ_CODE_RESELL)
                            } else {
                                // A user who is not a receiver allowed to forward gets a confirm
                                // button that just closes the page.
                                onBackPressed()
                            }

                        } else if (status.equals(OrderConstant.Status.paid)) {
                            var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                            if (OrderBehaviorFactory.isReceiver(it) == true && orderBehavior.forwarding()) {
                                Launcher.with(this,ResellActivity::class.java)
                                    .putExtra("OrderDetail",mOrderDetail)
                                    .executeForResult(REQ_CODE_RESELL)
                            } else {
                                onBackPressed()
                            }
                        }
                    }
                }
            }

        // Back sends a reject event only for an init order whose behavior allows rejectOrder.
        // Other statuses, or an empty status, close the page. If no detail has arrived yet, the
        // tap does nothing.
        val back: TextView = findViewById<TextView>(R.id.back)
        back.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                mOrderDetail?.let {
                    val status = it.status
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals(OrderConstant.Status.init)) {
                            var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                            if (orderBehavior != null && orderBehavior.rejectOrder()) {
                                // After the reject is processed, the callback re-queries the
                                // detail. The rejected status then hides the confirm and
                                // not-resell buttons.
                                var request = Process_order_request();
                                request.eventType = OrderConstant.Event.rejectOrder
                                request.orderId = it.orderId
                                presenter?.process_order(request)
                            }
                        } else {
                            onBackPressed()
                        }
                    } else {
                        onBackPressed()
                    }
                }
            })

        // With no detail loaded this just closes the page. Otherwise it sends noForwarding, and
        // on_process_order_callback finishes the page when that event returns.
        val notResell = findViewById<TextView>(R.id.notResell)
        notResell.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                if (mOrderDetail == null) {
                    onBackPressed()
                } else {
                    mOrderDetail?.let {
                        var request = Process_order_request()
                        request.eventType = OrderConstant.Event.noForwarding
                        request.orderId = it.orderId
                        getPresenter()?.process_order(request)
                    }
                }
            })


        // Flips the selected state and swaps the checkbox drawable to match. startTrip reads only
        // isSelected, so this state is what allows or blocks starting a trip.
        val user_agree = findViewById<ImageView>(R.id.iv_agree_register_agreement)
        user_agree.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                var isSelected = findViewById<ImageView>(R.id.iv_agree_register_agreement).isSelected
                findViewById<ImageView>(R.id.iv_agree_register_agreement).isSelected = !isSelected
                if (findViewById<ImageView>(R.id.iv_agree_register_agreement).isSelected) {
                    findViewById<ImageView>(R.id.iv_agree_register_agreement)
                        .setImageResource(R.drawable.checkout_checked)
                } else {
                    findViewById<ImageView>(R.id.iv_agree_register_agreement)
                        .setImageResource(R.drawable.checkbox_default)
                }
                Log.d(TAG, "状态:  ${findViewById<ImageView>(R.id.iv_agree_register_agreement).isSelected}")
            })
    }

    /**
     * Calls finish() after the default back handling. The click handlers use this method to close
     * the page.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Passes the current detail and the base class's last known location to the base route planner
     * as they stand, even if either has not arrived yet.
     */
    private fun openNavigationPage() {
        startRoutePlanToNavi(mOrderDetail, mBDLocation)
    }

    /**
     * The agreement box must be selected. Otherwise a toast asks the user to accept the BeiDou
     * service agreement first, and no request is sent.
     */
    private fun startTrip(it: OrderDetail) {
        if (findViewById<ImageView>(R.id.iv_agree_register_agreement).isSelected) {
            var request = Process_order_request();
            request.eventType = OrderConstant.Event.startTrip
            request.orderId = it.orderId
            presenter?.process_order(request)
        } else {
            ToastUtils.show("请先同意北斗服务协议")
        }
    }

    /**
     * The stored route is found by orderId.toString(), the same key onReceiveLocation writes
     * under. If no row exists, the request goes out without track points.
     */
    private fun endTrip(it: OrderDetail) {
        var request = Process_order_request();
        request.eventType = OrderConstant.Event.endTrip
        request.orderId = it.orderId
        val tripRoute = DBManager.queryTripRouteById(it.orderId.toString())
        tripRoute?.let {
            request.trackPoints = it.route
        }
        presenter?.process_order(request)
    }

    private fun setImage(response: ByteArray, imageView: ImageView) {
    }

    override fun getFileCallback(response: ByteArray, getFileRequest: GetFileRequest) {
    }

    /**
     * The response arrives through on_query_order_detail_callback, which redraws the page.
     */
    private fun query_order_detail(orderId: Int) {
        val r = Query_order_detail_request()
        r.orderId = orderId
        getPresenter()?.query_order_detail(r)
    }

    /**
     * A null detail clears mOrderDetail and leaves every view as it was. The map work is posted on
     * the title bar and runs 1111 ms later on the UI thread.
     */
    override fun on_query_order_detail_callback(orderDetail: OrderDetail?) {
        mOrderDetail = orderDetail
        orderDetail?.let {
            findViewById<TitleBar>(R.id.titleBar).postDelayed({
                val start = LatLng(orderDetail.deliveryFromLat,orderDetail.deliveryFromLon)
                // A latitude of 0.0 means no coordinate, so that marker is skipped, but both
                // points are still passed to setMapLimits.
                if (start.latitude != 0.0) {
                    showStartMarker(start)
                }
                val end = LatLng(orderDetail.receiverAddressLat,orderDetail.receiverAddressLon)
                if (end.latitude != 0.0) {
                    showEndMarker(end)
                }
                setMapLimits(start, end)
            }, 1111)
            // The first detail creates the fragment and puts it in content_container. Later
            // details are pushed into that same fragment, so refreshes never stack fragments.
            val fragment = mOrderDetailFragment
            if (fragment == null) {
                mOrderDetailFragment = OrderDetailFragment.newInstance(orderDetail);
                supportFragmentManager.beginTransaction().replace(
                    com.zs.paypay.modulebase.R.id.content_container,
                    mOrderDetailFragment!!
                ).commit()
            } else if (fragment is OrderDetailFragment) {
                fragment.updateOrderDetail(orderDetail)
            }
            // Called on every detail refresh, so track lines are drawn again each time unless
            // isStartDrawLine is set.
            drawLine(orderDetail)

            // Each branch sets only the views it names, and others keep their earlier state. In
            // init, loading, transport and arrived, a receiver never sees the confirm button, even
            // when the behavior would show it.
            val status = orderDetail.status
            if (!TextUtils.isEmpty(status)) {
                if (status.equals(OrderConstant.Status.init)) {
                    var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                    if (orderBehavior != null && orderBehavior.acceptOrder()) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm_order).text = "开始行程"
                        // init hides back as INVISIBLE, which keeps its space. loading uses GONE,
                        // which removes it from the layout.
                        findViewById<TextView>(R.id.back).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.register_agreement_container).visibility = View.VISIBLE
                    }
                    if (OrderBehaviorFactory.isReceiver(orderDetail) == true) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
                    }
                } else if (status.equals(OrderConstant.Status.loading)) {
                    var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                    if (orderBehavior != null && orderBehavior.acceptOrder()) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm_order).text = "开始行程"
                        findViewById<TextView>(R.id.back).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.register_agreement_container).visibility = View.VISIBLE
                    }
                    if (OrderBehaviorFactory.isReceiver(orderDetail) == true) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
                    }
                } else if (status.equals(OrderConstant.Status.rejected)) {
                    findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
                    findViewById<TextView>(R.id.notResell).visibility = View.GONE
                } else if (status.equals(OrderConstant.Status.transport)) {
                    var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                    if (orderBehavior != null && orderBehavior.endTrip()) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm_order).text = "结束行程"
                        // This is the only place the navigation title button is turned on.
                        findViewById<TitleBar>(R.id.titleBar).setRightVisible(true)
                        findViewById<TextView>(R.id.back).setBackgroundResource(R.drawable.bg_content_line_five_round)
                        findViewById<LinearLayout>(R.id.register_agreement_container).visibility = View.GONE
                    }
                    if (OrderBehaviorFactory.isReceiver(orderDetail) == true) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
                    }
                } else if (status.equals(OrderConstant.Status.arrived)) {
                    // When receiveGoods is true the back and confirm buttons both show. Otherwise
                    // only back shows.
                    if (OrderBehaviorFactory.receiveGoods(orderDetail) == true) {
                        findViewById<TextView>(R.id.back).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.back).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
                    }
                    if (OrderBehaviorFactory.isReceiver(orderDetail) == true) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
                    }
                } else if (status.equals(OrderConstant.Status.received) || status.equals(OrderConstant.Status.settled)) {
                    // 判断当前用户是否是接收方，如果是接收方，需要判断是否可以转发
                    if (OrderBehaviorFactory.isReceiver(orderDetail) == true) {
                        var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                        if (orderBehavior.forwarding()) {
                            findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                        }
                    } else if (OrderBehaviorFactory.receiveGoods(orderDetail) == true) {
                        findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                    }
                } else if (status.equals(OrderConstant.Status.paid)) {
                    if (OrderBehaviorFactory.isReceiver(orderDetail) == true) {
                        var orderBehavior = OrderBehaviorFactory.getOrderBehavior()
                        if (orderBehavior.forwarding()) {
                            findViewById<TextView>(R.id.confirm_order).visibility = View.VISIBLE
                        }
                    }
                } else if (status.equals(OrderConstant.Status.reselled) || status.equals(OrderConstant.Status.refuse_to_resell)) {
                    findViewById<TextView>(R.id.confirm_order).visibility = View.GONE
                    findViewById<TextView>(R.id.notResell).visibility = View.GONE
                }
            }
        }
    }

    /**
     * noForwarding finishes the page and skips the re-query. startTrip also opens navigation and
     * endTrip hides the title button. Every other case, including a null request, re-queries the
     * detail when one is loaded.
     */
    override fun on_process_order_callback(process_order_request: Process_order_request?) {
        if (OrderConstant.Event.noForwarding == process_order_request?.eventType) {
            finish()
            return
        }
        if (OrderConstant.Event.startTrip == process_order_request?.eventType) {
            openNavigationPage()
        }
        if (OrderConstant.Event.endTrip == process_order_request?.eventType) {
            findViewById<TitleBar>(R.id.titleBar).setRightVisible(false)
        }
        mOrderDetail?.let {
            val r = Query_order_detail_request()
            r.orderId = it.orderId
            getPresenter()?.query_order_detail(r)
        }
    }

    /**
     * Created on the first detail callback and reused for every later one.
     */
    private var mOrderDetailFragment: OrderDetailFragment? = null
    private var mAction = ""
    /**
     * Null until the first detail callback. Every click handler and the location callback read it.
     */
    var mOrderDetail: OrderDetail? = null
    /**
     * The request code for the resell screen, which onActivityResult checks to close this page.
     */
    var REQ_CODE_RESELL = 415

    override fun getLayoutResID(): Int {
        return R.layout.activity_my_order_detail
    }

    /**
     * Builds the agreement line: the "read and agree" text plus the accent-colored, clickable name
     * of the BeiDou service agreement. LinkMovementMethod is what lets the TextView deliver taps
     * to the ClickableSpan.
     */
    private fun createRegisterAgreement() {
        var widgetBuilder = SpannableStringBuilder()
        val value: String = getString(R.string.red_and_agree)
        widgetBuilder.append(value)
        val key = "《北斗服务协议》"
        val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
        val span: SpannableString = SpannableString(key)
        val urlClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Uses the AppPropertiesData JSON cached in Preference to open the agreement URL
                // in WebActivity. If nothing is cached, it starts the config download instead, and
                // that tap opens no page.
                val string = Preference.get().getString("AppPropertiesData")
                if (!TextUtils.isEmpty(string)) {
                    val data: AppPropertiesData? = JsonUtil.fromJson(
                        string,
                        AppPropertiesData::class.java
                    )
                    data?.let {
                        Launcher.with(this@MyOrderDetailActivity, WebActivity::class.java)
                            .putExtra("url", data.beidouAuthAggreement).execute();
                    }
                } else {
                    DownloadAppInfoService.startDownloadService(
                        this@MyOrderDetailActivity,
                        "query_common_config"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the span's click behavior but draws the link without the default
                // underline.
                ds.isUnderlineText = false
            }
        }
        val colorSpan = ForegroundColorSpan(colorAccent)
        // Both spans cover the whole agreement name. EXCLUSIVE_EXCLUSIVE keeps them from growing
        // over text added at either edge.
        span.setSpan(urlClickableSpan, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(colorSpan, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        widgetBuilder.append(span)
        findViewById<TextView>(R.id.tv_register_agreement).text = widgetBuilder
        findViewById<TextView>(R.id.tv_register_agreement).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * A scratch list rebuilt on every location fix from the stored route plus the new point.
     */
    protected var mLatLngList: ArrayList<LatLng> = ArrayList<LatLng>()

    /**
     * In transport, each fix with non-zero latitude and longitude reloads the stored route,
     * decodes it, appends the fix, re-encodes it and saves it. For example, a stored route of two
     * points becomes three. In transport and init, route planning is retried on each fix until the
     * base class's routePlanSuccess is true.
     */
    public override fun onReceiveLocation(bdLocation: BDLocation?) {
        super.onReceiveLocation(bdLocation)
        mOrderDetail?.let { detail ->
            if (OrderConstant.Status.transport == detail.status) {
                Log.d(TAG, "行程中： ${detail.orderId} ${detail.status}")
                bdLocation?.let {
                    if (bdLocation.latitude != 0.0 && bdLocation.longitude != 0.0) {
                        mLatLngList.clear()
                        var tripRoute = DBManager.queryTripRouteById(detail.orderId.toString())
                        tripRoute?.let {
                            val decode = PolyUtils.decode(it.route)
                            if (decode != null && !decode.isEmpty()) {
                                mLatLngList.addAll(decode)
                            }
                        } ?: run {
                            // With no stored route, a new TripRoute is created. It is tagged with
                            // the order id below, so the next queryTripRouteById finds it.
                            tripRoute = TripRoute()
                        }
                        Log.d(TAG, "找出的： ${tripRoute.toString()}")
                        tripRoute?.setMessageId(detail.orderId.toString())
                        val item = LatLng(bdLocation.latitude, bdLocation.longitude);
                        mLatLngList.add(item)
                        val encode = PolyUtils.encode(mLatLngList)
                        tripRoute?.route = encode
                        DBManager.update(tripRoute)
                    }
                }
                if (!routePlanSuccess) {
                    startRoutePlanToNavi(mOrderDetail, mBDLocation, true)
                }
            } else if (OrderConstant.Status.init == detail.status) {
                if (!routePlanSuccess) {
                    startRoutePlanToNavi(mOrderDetail, mBDLocation, true)
                }
            }
        }
    }

    /**
     * Draws the order's trackPoints and beidouTrackPoints with the base-class drawers. Either one
     * is skipped when its string is empty.
     */
    private fun drawLine(it: OrderDetail) {
        if (isStartDrawLine) return
        if (!TextUtils.isEmpty(it.trackPoints)) {
            drawLine(it.trackPoints)
        }
        if (!TextUtils.isEmpty(it.beidouTrackPoints)) {
            drawBeiDouLine(it.beidouTrackPoints)
        }
    }

    val type_settlementFile = "1"

    /**
     * Only a RESULT_OK from the resell screen closes this page. Any other result leaves it open on
     * the current detail.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_RESELL) {
            finish()
        }
    }
}
