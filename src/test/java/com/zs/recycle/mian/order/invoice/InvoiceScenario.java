/*
 * Helpers that drive the invoice presenters directly, so that tests can set up and read invoices
 * without opening screens. Screen implements the four view contracts and records each callback
 * into a public field that callers poll with TestBackend.waitFor. issue uploads a photo, then adds
 * the invoice with the upload's file name and hash, then lists it back. group and list each make
 * one presenter call, and received builds the customer-side list request. Each helper signs in its
 * acting party first and uses a new Screen.
 */
package com.zs.recycle.mian.order.invoice;

import android.graphics.Bitmap;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.bean.UploadFileResult;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.data.InvoiceOrder;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.invoice.contract.AddInvoiceContract;
import com.zs.recycle.mian.order.invoice.contract.InvoiceConfirmationContract;
import com.zs.recycle.mian.order.invoice.contract.InvoiceListContract;
import com.zs.recycle.mian.order.invoice.contract.OrderAssociatedInvoiceContract;
import com.zs.recycle.mian.order.invoice.dataprovider.Add_invoice_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;
import com.zs.recycle.mian.order.invoice.presenter.AddInvoicePresenter;
import com.zs.recycle.mian.order.invoice.presenter.InvoiceListPresenter;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Invoices as the invoice screens send them, through their presenters, against the backend
 * stand-in.
 */
public final class InvoiceScenario {

    /** Stands for the invoice screens: keeps what each callback delivered. */
    public static class Screen implements AddInvoiceContract.View, InvoiceListContract.View, OrderAssociatedInvoiceContract.View,
            InvoiceConfirmationContract.View {
        /**
         * Each field is written by one callback and starts as null, false or 0, so a poll can tell
         * whether that callback has come yet.
         */
        public UploadFileResult uploaded;
        public boolean added;
        public List<Invoice> invoices;
        /**
         * Counts list replies so that a reply with an empty or null list still ends a wait, which
         * checking invoices for null would not.
         */
        public int listAnswers;
        public List<InvoiceOrder> orders;
        public boolean related;
        public boolean modified;
        public String error;

        @Override
        public void onUploadFile(UploadFileResult uploadFileResult, File file, String fileType) {
            uploaded = uploadFileResult;
        }

        @Override
        public void getFileCallback(byte[] fileData, GetFileRequest getFileRequest) {
        }

        @Override
        public void on_add_invoice_callback() {
            added = true;
        }

        @Override
        public void on_query_invoice_list_callback(List<Invoice> invoiceList) {
            invoices = invoiceList;
            listAnswers++;
        }

        @Override
        public void on_relate_invoice_callback() {
            related = true;
        }

        @Override
        public void on_modify_invoice_status_callback() {
            modified = true;
        }

        @Override
        public void on_query_order_list_callback(List<? extends Order> orderList) {
        }

        @Override
        public void on_query_invoice_order_list_callback(List<InvoiceOrder> orderList) {
            orders = orderList;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onResultError(String errMsg, String errCode) {
            // Result and service errors land in the same field, so callers see any refusal as one
            // non-null message.
            error = errMsg;
        }

        @Override
        public void onServiceError(String errMsg, String errCode) {
            error = errMsg;
        }
    }

    /**
     * The seller issues an invoice to the customer as AddInvoiceActivity sends it (the voucher
     * uploaded first); answers the invoice as the seller's list shows it.
     */
    public static Invoice issue(Party seller, Party customer, String invoiceNo, String amount) throws Exception {
        seller.signIn();
        Screen screen = new Screen();
        AddInvoicePresenter presenter = new AddInvoicePresenter(screen);
        // The upload must finish first, because its file name and hash go into the add request.
        presenter.uploadImageFile(picture());
        TestBackend.waitFor(() -> screen.uploaded != null);

        Add_invoice_request request = new Add_invoice_request();
        request.setCustomerId(customer.member.memberId);
        request.setInvoiceNo(invoiceNo);
        request.setAmount(amount);
        // The bill date is a fixed string in the presenter's date-time format.
        request.setBillDate("2024-05-01 00:00:00");
        request.setInvoiceFilePath(screen.uploaded.getFileName());
        request.setFileHash(screen.uploaded.getFileHash());
        // A groupFlag of "0" marks a single invoice rather than a group.
        request.setGroupFlag("0");
        request.setMemberId(String.valueOf(seller.member.memberId));
        presenter.add_invoice(request);
        TestBackend.waitFor(() -> screen.added || screen.error != null);
        // A refusal here fails the calling test right away, with the backend's message.
        if (screen.error != null)
            throw new AssertionError(screen.error);

        Query_invoice_list_request mine = new Query_invoice_list_request();
        mine.setGroupFlag("0");
        mine.setMemberId(String.valueOf(seller.member.memberId));
        // Returns the first entry of the seller's single-invoice list.
        return list(seller, mine).get(0);
    }

    /** The seller gathers invoices into a group as AddInvoiceGroupActivity sends it; answers the refusal, or null. */
    public static String group(Party seller, String name, Invoice... invoices) throws InterruptedException {
        seller.signIn();
        Add_invoice_request request = new Add_invoice_request();
        request.setGroupFlag("1");
        request.setGroupName(name);
        // The id list and the total are built from the invoices passed in. For amounts of 100 and
        // 20.5 the total is 120.5, sent as "120.5".
        List<Long> sonIds = new ArrayList<>();
        double amount = 0;
        for (Invoice invoice : invoices) {
            // The id is widened to long to match the request's list type.
            sonIds.add((long) invoice.getId());
            amount += invoice.getAmount();
        }
        request.setSonIds(sonIds);
        request.setAmount(String.valueOf(amount));
        Screen screen = new Screen();
        new AddInvoicePresenter(screen).add_invoice(request);
        TestBackend.waitFor(() -> screen.added || screen.error != null);
        return screen.error;
    }

    /** One invoice list as InvoiceListPresenter asks for it. */
    public static List<Invoice> list(Party viewer, Query_invoice_list_request request) throws InterruptedException {
        viewer.signIn();
        Screen screen = new Screen();
        new InvoiceListPresenter(screen).query_invoice_list(request);
        // Waits on the reply count, not on the list, for the reason given at listAnswers.
        TestBackend.waitFor(() -> screen.listAnswers > 0);
        return screen.invoices;
    }

    /** The invoices sent to the customer, as the received tabs ask for them. */
    public static List<Invoice> received(Party customer, String status) throws InterruptedException {
        Query_invoice_list_request request = new Query_invoice_list_request();
        // Switches the list request to the received-invoices service and filters it by customer id
        // and a single status. The member id is set to an empty string.
        request.setService("query_invoice_list_receive");
        request.setCustomerId(String.valueOf(customer.member.memberId));
        request.setMemberId("");
        request.setStatus(new String[]{status});
        return list(customer, request);
    }

    static File picture() throws Exception {
        // A real 8x8 JPEG in a temporary file at quality 90 gives the upload an image to carry.
        File file = File.createTempFile("invoice", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The constructor is private because the class only holds static helpers and Screen.
     */
    private InvoiceScenario() {
    }
}
