/*
 * Drives the order presenters straight from tests and turns their asynchronous callbacks into
 * plain return values. A Party registers a member and an operator in the BackendServer's store,
 * logs that operator in and builds a User from the result; signIn puts that User into the shared
 * LocalUser, so every request runs as whichever party signed in last. Each helper signs its actor
 * in, makes a fresh Screen, calls a presenter and then polls TestBackend.waitFor until the Screen
 * field it needs is set. ship builds an order on the first goods category and then finds the new
 * order's id by listing the seller's shipped orders. photograph drives a screen's picture dialog
 * and plays the camera app's part.
 */
package com.zs.recycle.mian.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.paypay.modulebase.net.bean.UploadFileResult;
import com.zs.paypay.modulebase.utils.MultimediaIntent;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.contract.EditOrderListContract;
import com.zs.recycle.mian.order.page.contract.IWantToShipContract;
import com.zs.recycle.mian.order.page.contract.MyOrderContract;
import com.zs.recycle.mian.order.page.contract.MyOrderDetailContract;
import com.zs.recycle.mian.order.page.contract.ReceiveGoodsContract;
import com.zs.recycle.mian.order.page.contract.ResellContract;
import com.zs.recycle.mian.order.page.data.EditOrderData;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request;
import com.zs.recycle.mian.order.page.dataprovider.Query_goods_category_list_request;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_detail_request;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_list_request;
import com.zs.recycle.mian.order.page.presenter.IWantToShipPresenter;
import com.zs.recycle.mian.order.page.presenter.MyOrderPresenter;
import com.zs.recycle.mian.order.pay.data.GoodsCategory;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The people of an order and what the order screens are told by their presenters, against the
 * backend stand-in.
 */
public final class OrderScenario {

    /** A member signed in on the backend; signIn makes it the app's user. */
    public static final class Party {
        /**
         * The store's record; the helpers copy its memberId, memberName and memberIdentity into
         * requests, and signIn passes its memberIdentity along with the user.
         */
        public final Store.Member member;
        /**
         * Built once in the constructor and handed to LocalUser again on every signIn.
         */
        final User user = new User();

        Party(BackendServer server, String phone, String memberType, String name) {
            member = server.store().addMember(phone, memberType, name);
            // Adds an operator for the member with the phone as its login and a fixed password,
            // then logs in on the store directly, so presenter calls carry a valid token without
            // going through a login screen.
            user.setLoginToken(server.store().login(server.store().addOperator(member, phone, "pw123456")).token);
            user.setMemberId(String.valueOf(member.memberId));
            user.setMemberIdentity(phone);
            user.setMemberName(name);
            user.setMemberType(memberType);
        }

        public Party signIn() {
            // LocalUser holds one user for the whole process, which is why every helper calls
            // signIn right before it calls a presenter.
            LocalUser.getLocalUser().setUser(user, member.memberIdentity);
            return this;
        }
    }

    /**
     * Each call adds a new member and operator to the server's store.
     */
    public static Party party(BackendServer server, String phone, String memberType, String name) {
        return new Party(server, phone, memberType, name);
    }

    /** Stands for the order screens: keeps what each callback delivered. */
    public static class Screen implements MyOrderContract.View, MyOrderDetailContract.View, ReceiveGoodsContract.View,
            IWantToShipContract.View, ResellContract.View, EditOrderListContract.View {
        /**
         * Each field stays null, false or zero until its callback fires, and the waitFor
         * conditions test exactly that; a fresh Screen per call keeps an earlier call's answers
         * out.
         */
        public List<Order> orders;
        public OrderDetail detail;
        public Process_order_request processed;
        public List<GoodsCategory> goodsCategories;
        public UploadFileResult uploaded;
        public byte[] file;
        public boolean updated;
        public List<EditOrderData> records;
        public String error;
        /**
         * Counts list callbacks, because the callback may deliver a null list and a wait on orders
         * != null would then never end.
         */
        public int listAnswers;

        @Override
        public void on_query_order_list_callback(List<Order> orderList) {
            orders = orderList;
            listAnswers++;
        }

        @Override
        public void on_query_order_detail_callback(OrderDetail orderDetail) {
            detail = orderDetail;
        }

        @Override
        public void on_process_order_callback(Process_order_request process_order_request) {
            processed = process_order_request;
        }

        @Override
        public void on_query_goods_category_list_callback(List<GoodsCategory> goodsCategoryList) {
            goodsCategories = goodsCategoryList;
        }

        @Override
        public void onUploadFile(UploadFileResult uploadFileResult, File file, String fileType) {
            uploaded = uploadFileResult;
        }

        @Override
        public void getFileCallback(byte[] fileData, GetFileRequest getFileRequest) {
            file = fileData;
        }

        @Override
        public void on_update_order_callback() {
            updated = true;
        }

        @Override
        public void on_query_order_update_record_list_callback(List<EditOrderData> editOrderDataList) {
            records = editOrderDataList;
        }

        @Override
        public void on_query_order_update_record_detail_callback(OrderDetail orderDetail) {
            // Shares the detail field with on_query_order_detail_callback, so whichever of the two
            // answers last is kept.
            detail = orderDetail;
        }

        /**
         * Loading state plays no part in these tests.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onResultError(String errMsg, String errCode) {
            // Both error kinds land in the same field, the later one winning; the helpers treat
            // any non-null error as a refusal.
            error = errMsg;
        }

        @Override
        public void onServiceError(String errMsg, String errCode) {
            error = errMsg;
        }
    }

    /**
     * The seller ships goods to the receiver with the driver, as the shipping screen sends it
     * (normal transport, a goods category from the backend's list); answers the new order's id.
     */
    public static int ship(Party seller, Party receiver, Party driver, String contractNo, String loadingPicture) throws InterruptedException {
        // Uses the default from OrderConstant.TypeOfShipping, which this path treats as needing a
        // driver.
        return ship(seller, receiver, driver, contractNo, loadingPicture, OrderConstant.TypeOfShipping.INSTANCE.getDefault());
    }

    /** The same with a shipping type (OrderConstant.TypeOfShipping); self-pick and no-freight go without a driver (null). */
    public static int ship(Party seller, Party receiver, Party driver, String contractNo, String loadingPicture, int selfPick) throws InterruptedException {
        // The category list is asked as the seller, so the seller is signed in before the
        // presenter is built.
        seller.signIn();
        Screen screen = new Screen();
        IWantToShipPresenter presenter = new IWantToShipPresenter(screen);
        presenter.query_goods_category_list(new Query_goods_category_list_request());
        // get(0) below throws if the backend lists no categories, so the store must hold at least
        // one.
        TestBackend.waitFor(() -> screen.goodsCategories != null);
        GoodsCategory category = screen.goodsCategories.get(0);

        // The fixed plate, places and coordinates are what the shipping screen would fill in; each
        // address is a place name, then OrderConstant.order_address_splicing, then the street.
        Process_order_request request = new Process_order_request();
        request.setEventType(OrderConstant.Event.createOrder);
        request.setPlateNumber("沪A12345");
        request.setPlateNumberType("1");
        request.setDeliveryFrom("一号堆场" + OrderConstant.order_address_splicing + "上海市宝山区一号路1号");
        request.setDeliveryFromLat("31.300000");
        request.setDeliveryFromLon("121.400000");
        request.setReceiverId(receiver.member.memberId);
        request.setReceiverName(receiver.member.memberName);
        request.setReceiverPhone(receiver.member.memberIdentity);
        request.setReceiverAddress("再生厂" + OrderConstant.order_address_splicing + "上海市嘉定区二号路2号");
        request.setReceiverAddressLat("31.350000");
        request.setReceiverAddressLon("121.250000");
        // Self-pick and no-freight orders pass a null driver, and then no driver id is set at all.
        if (driver != null)
            request.setDriverId(driver.member.memberId);
        request.setGoodsName(category.getName());
        request.setGoodsCategoryId(category.getId());
        request.setContractNo(contractNo);
        request.setSelfPick(selfPick);
        request.setCarPictureUrl(loadingPicture);
        presenter.process_order(request);
        // Waits for either outcome; an error becomes an AssertionError, so a test fails at the
        // shipping step rather than later.
        TestBackend.waitFor(() -> screen.processed != null || screen.error != null);
        if (screen.error != null)
            throw new AssertionError(screen.error);

        // The process callback is not used for the id; instead the seller's shipped orders are
        // listed and row 0 is taken, which is the new order only when the list puts it first, for
        // instance when it is the seller's only shipped order.
        List<Order> shipped = list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", null);
        return shipped.get(0).getOrderId();
    }

    /** One page of an order list as the order list screen asks for it (page 1, 10 rows). */
    public static List<Order> list(Party viewer, String orderAction, String service, String status) throws InterruptedException {
        Query_order_list_request request = new Query_order_list_request();
        request.setType(orderAction);
        request.setService(service);
        request.setStatus(status);
        request.setCurrentPage(1);
        request.setPageSize(10);
        return list(viewer, request);
    }

    public static List<Order> list(Party viewer, Query_order_list_request request) throws InterruptedException {
        viewer.signIn();
        Screen screen = new Screen();
        new MyOrderPresenter(screen).query_order_list(request);
        // Ends on the first list answer even when that answer is an empty or null list.
        TestBackend.waitFor(() -> screen.listAnswers > 0);
        return screen.orders;
    }

    public static OrderDetail detail(Party viewer, int orderId) throws InterruptedException {
        viewer.signIn();
        Screen screen = new Screen();
        Query_order_detail_request request = new Query_order_detail_request();
        request.setOrderId(orderId);
        new MyOrderPresenter(screen).query_order_detail(request);
        // Only a delivered detail ends this wait; an error callback does not.
        TestBackend.waitFor(() -> screen.detail != null);
        return screen.detail;
    }

    /** Sends one order event as the given party; answers the refusal message, or null. */
    public static String event(Party actor, int orderId, String eventType) throws InterruptedException {
        Process_order_request request = new Process_order_request();
        request.setEventType(eventType);
        request.setOrderId(orderId);
        return event(actor, request);
    }

    public static String event(Party actor, Process_order_request request) throws InterruptedException {
        actor.signIn();
        Screen screen = new Screen();
        new MyOrderPresenter(screen).process_order(request);
        TestBackend.waitFor(() -> screen.processed != null || screen.error != null);
        // error stays null when the processed callback arrives first, so null means the event was
        // accepted.
        return screen.error;
    }

    /**
     * Takes a picture for an upload slot: the slot's picture dialog, its camera button and a camera
     * app that writes the picture where the app asked.
     */
    public static void photograph(Activity screen, int slot) throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the app finds a camera to start
        // instead of seeing no handler.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // get(null) reads the static field; clearing it makes FileProvider rebuild its folder list
        // for this test's files.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        screen.findViewById(slot).performClick();
        // The camera button in the slot's dialog starts the capture intent and sets
        // MultimediaIntent.sCaptureFile, so the write below must come after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // An 8 by 8 picture written as JPEG at quality 90 into the file the app chose, as a camera
        // app would.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(MultimediaIntent.sCaptureFile)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands RESULT_OK with no data back for the capture intent; the app reads the picture from
        // the file, not from the intent.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
    }

    private OrderScenario() {
    }
}
