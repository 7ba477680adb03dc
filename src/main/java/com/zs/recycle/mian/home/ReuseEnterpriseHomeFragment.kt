/*
 * Home screen fragment for the recycling and transport accounts. It reads an account type from its
 * arguments and, for type 4, hides the invoice card and relabels the order entry. It then asks
 * HomePresenter for unfinished-order counts, banners and messages, plus the driver's running order
 * for type 4. Each presenter answer arrives through a HomeContract.View callback at the bottom and
 * updates the badges, the banner, the message ticker or a dialog. Click handlers are throttled
 * and, on most paths, open their screen only after the real-name check passes.
 */
package com.zs.recycle.mian.home

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.Display
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.home.contract.HomeContract
import com.zs.recycle.mian.home.data.BannerData
import com.zs.recycle.mian.home.data.HomeMessageCount
import com.zs.recycle.mian.home.presenter.HomePresenter
import com.zs.recycle.mian.message.MessageCenterActivity
import com.zs.recycle.mian.message.data.Message
import com.zs.recycle.mian.message.push.PushMessage
import com.zs.recycle.mian.mine.RealNameHelper
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.invoice.ReceiptOfInvoiceActivity
import com.zs.recycle.mian.order.page.MyOrderDetailActivity
import com.zs.recycle.mian.order.page.list.MyOrderActivity

import kotlinx.android.synthetic.main.fragment_reuse_enter_prise.*

import java.util.concurrent.TimeUnit

class ReuseEnterpriseHomeFragment : HomeBaseFragment<HomePresenter>(), HomeContract.View {


	companion object {
		val key_Account_type = "Account_type"

		/**
		 * Passes -1, which initView stores into mAccountType, replacing the default 4, so the
		 * non-transport layout and navigation are used.
		 */
		fun newInstance() = newInstance(-1)

		fun newInstance(type: Int) = ReuseEnterpriseHomeFragment().apply {
			val bundle = Bundle()
			bundle.putInt(ReuseEnterpriseHomeFragment.key_Account_type, type)
			arguments = bundle
		}
	}

	// Account type 4 is the transport (driver) account
	var mAccountType = 4

	override fun createPresenter(): HomePresenter {
		return HomePresenter(this)
	}

	override fun getLayoutResID(): Int {
		return R.layout.fragment_reuse_enter_prise
	}

	override fun initView() {
		super.initView()
		// The -1 default only applies when the key is absent. A fragment built by newInstance
		// always has the key set.
		arguments?.getInt(ReuseEnterpriseHomeFragment.key_Account_type, -1)?.let {
			mAccountType = it
			if (4 == it) {
				requireView().findViewById<CardView>(R.id.receipt_of_invoiceParentContainer).visibility = View.GONE
				requireView().findViewById<TextView>(R.id.my_receiving_order).setText(R.string.my_freight_transport)
			}
		}

		banner.apply {
			setBanner(this)
		}
		smartRefreshLayout.setEnableLoadMore(false)
		smartRefreshLayout.apply {
			setSmartRefreshLayout(this)
		}

		refreshData()

		// Each badge view gets the HomeMessageCount key of its count as its tag before being
		// passed to handle.
		my_receiving_order.tag = HomeMessageCount.Key_unAcceptCount
		handle(my_receiving_order, 1f, 1f)
		receipt_of_invoice.tag = HomeMessageCount.Key_unReceiveInvoiceCount
		handle(receipt_of_invoice, 1f, 1f)

		// Only the transport account asks for a running order; the answer comes back in
		// on_query_driver_transport_order_callback.
		if (4 == mAccountType) {
			presenter.query_driver_transport_order()
		}

		// The banner height follows the screen width so its aspect ratio stays fixed; a 1080 px
		// wide screen gives 1080 × 0.19 = 205.2, truncated to 205 px.
		var height = (Display.getScreenWidth() * 0.19).toInt()
		var layoutParams = banner.layoutParams
		layoutParams.height = height
		banner.layoutParams = layoutParams

	}

	override fun initListener() {
		super.initListener()

		// throttleFirst passes the first click and drops any others in the next second, so a
		// double tap opens one screen; a false checkRealName result ends the handler.
		message.clicks()
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe {
					RealNameHelper.checkRealName(activity).apply {
						if (!this) return@subscribe
						Launcher.with(this@ReuseEnterpriseHomeFragment, MessageCenterActivity::class.java)
								.execute()
					}
				}

		tvMessage.clicks()
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe {
					RealNameHelper.checkRealName(activity).apply {
						if (!this) return@subscribe

						Launcher.with(this@ReuseEnterpriseHomeFragment, MessageCenterActivity::class.java)
								.execute()
					}
				}


		my_receiving_orderContainer.clicks()
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe {
					var order_action = OrderConstant.order_action_receiving_order
					if (4 == mAccountType) {
						order_action = OrderConstant.order_action_transport
					  // Transport users whose authStatus is "I" or "S" go straight to their
					  // orders. For any other status, checkRealName is called and its result is
					  // not used to navigate. With no user loaded, the click does nothing.
					  var localUser = LocalUser.getLocalUser()
							localUser.user?.let{
							  if(it.authStatus == "I"||it.authStatus == "S"){
								  Launcher.with(this@ReuseEnterpriseHomeFragment, MyOrderActivity::class.java)
										  .putExtra("order_action", order_action)
										  .execute()
							  }else{
								  RealNameHelper.checkRealName(activity)
							  }
							}

					} else {
						// Here checkRealName's Boolean result decides whether MyOrderActivity is
						// opened.
						RealNameHelper.checkRealName(activity).apply {
							if (!this) return@subscribe
							Launcher.with(this@ReuseEnterpriseHomeFragment, MyOrderActivity::class.java)
									.putExtra("order_action", order_action)
									.execute()
						}
					}
				}

		receipt_of_invoiceContainer.clicks()
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe {
					RealNameHelper.checkRealName(activity).apply {
						if (!this) return@subscribe
						Launcher.with(this@ReuseEnterpriseHomeFragment, ReceiptOfInvoiceActivity::class.java)
								.execute()
					}
				}


	}

	override fun updateAccountName(accountTypeName: String?) {
		super.updateAccountName(accountTypeName)
		requireView().findViewById<TextView>(R.id.accountName).setText(accountTypeName)
	}

	/**
	 * Issues three independent requests; their results arrive separately through the callbacks
	 * below, in no fixed order.
	 */
	override fun refreshData() {
		super.refreshData()
		presenter.query_un_finish_order()
		presenter.get_banner_list()
		presenter.query_message_list(mQuery_message_list_request)
	}

	/**
	 * A push may change the pending counts, so they are queried again, and the push title replaces
	 * the ticker text right away.
	 */
	override fun onReceivePushEvent(pushMessage: PushMessage) {
		super.onReceivePushEvent(pushMessage)
		presenter.query_un_finish_order()
		tvMessage.text = pushMessage.title
	}

	override fun on_get_banner_list_callback(bannerDataList: MutableList<BannerData>?) {
		setBannerList(bannerDataList)
	}

	override fun on_query_un_finish_order_callback(homeMessageCount: HomeMessageCount?) {
		showHomeNotHandleMessageCount(homeMessageCount)
	}

	/**
	 * No dialog appears when orderId is empty or converts to 0. For example, "" and "0" return
	 * early, while "57" shows the dialog and opens MyOrderDetailActivity with the Int 57.
	 */
	override fun on_query_driver_transport_order_callback(orderId: String?) {
		if (TextUtils.isEmpty(orderId)) {
			return
		}
		if (NumberUtils.strToInt(orderId) == 0) {
			return
		}

		SmartDialog.solo(activity)
				.setTitle("你有一笔正在运输的单子")
				.setNegative(R.string.cancel, SmartDialog.OnClickListener { di: DialogInterface ->
					di.dismiss()
				})
				.setPositive("去查看", SmartDialog.OnClickListener {
					Launcher.with(this@ReuseEnterpriseHomeFragment, MyOrderDetailActivity::class.java)
							.putExtra("OrderId", NumberUtils.strToInt(orderId))
							.execute()
					it.dismiss()
				})
				.show()
	}

	override fun on_query_message_list_callback(messageList: MutableList<Message>?) {
		// An empty or null list keeps the current ticker text, such as a title set earlier by a
		// push.
		if (messageList.isNullOrEmpty()) return
		// Only the first message's title is shown.
		var message = messageList.get(0)
		tvMessage.text = message.msgTitle
	}
}
