/*
 * Helpers that drive the tax certificate presenter the way the upload screen does and record what
 * it reports. Screen implements both tax views. It keeps the last file upload result, a saved
 * flag, the summary list and the last error message, and its loading and file-fetch callbacks do
 * nothing. upload signs the party in and uploads the picture if one is given, waiting for the
 * result. It copies the file name and hash into the request, sends the certificate, and waits
 * until it is saved or refused.
 */
package com.zs.recycle.mian.order.tax;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.bean.UploadFileResult;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;
import com.zs.recycle.mian.order.tax.contract.TaxPaymentCertificateContract;
import com.zs.recycle.mian.order.tax.contract.UploadTaxPaymentCertificateContract;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificateTotal;
import com.zs.recycle.mian.order.tax.dataprovider.Upload_tax_request;
import com.zs.recycle.mian.order.tax.presenter.UploadTaxPaymentCertificatePresenter;

import java.io.File;
import java.util.List;

/**
 * What the tax certificate screens are told by their presenters, against the backend stand-in.
 */
public final class TaxScenario {

    public static class Screen implements UploadTaxPaymentCertificateContract.View, TaxPaymentCertificateContract.View {
        public UploadFileResult uploaded;
        public boolean saved;
        /**
         * Filled only by the summary-list callback; upload never reads it.
         */
        public List<TaxPaymentCertificateTotal> summary;
        public String error;

        @Override
        public void on_upload_tax_callback() {
            saved = true;
        }

        @Override
        public void on_query_tax_summary_list_callback(List<TaxPaymentCertificateTotal> taxPaymentCertificateTotalList) {
            summary = taxPaymentCertificateTotalList;
        }

        @Override
        public void onUploadFile(UploadFileResult uploadFileResult, File file, String fileType) {
            uploaded = uploadFileResult;
        }

        @Override
        public void getFileCallback(byte[] fileData, GetFileRequest getFileRequest) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onResultError(String errMsg, String errCode) {
            // Result errors and service errors land in the same field and the code is dropped, so
            // a caller sees only the last message.
            error = errMsg;
        }

        @Override
        public void onServiceError(String errMsg, String errCode) {
            error = errMsg;
        }
    }

    /** Uploads the picture, then the certificate, as the upload screen sends them; answers the refusal, or null. */
    public static String upload(Party me, String taxPaymentNo, double amount, double deductibleAmount, String date, File picture) throws InterruptedException {
        me.signIn();
        Screen screen = new Screen();
        UploadTaxPaymentCertificatePresenter presenter = new UploadTaxPaymentCertificatePresenter(screen);
        Upload_tax_request request = new Upload_tax_request();
        if (picture != null) {
            presenter.uploadImageFile(picture);
            // The file upload must finish before the certificate is sent, because its name and
            // hash go into the request.
            TestBackend.waitFor(() -> screen.uploaded != null);
            request.setTaxPaymentFilePath(screen.uploaded.getFileName());
            request.setTaxPaymentFileHash(screen.uploaded.getFileHash());
        }
        request.setTaxPaymentNo(taxPaymentNo);
        request.setAmount(amount);
        request.setDeductibleAmount(deductibleAmount);
        // The reason is sent as an empty string rather than being left unset.
        request.setReason("");
        request.setTaxPaymentDate(date);
        presenter.upload_tax(request);
        // Either outcome ends the wait. On success error stays null, and that null is what upload
        // returns.
        TestBackend.waitFor(() -> screen.saved || screen.error != null);
        return screen.error;
    }

    /**
     * The private constructor means the class is used only through its static members.
     */
    private TaxScenario() {
    }
}
