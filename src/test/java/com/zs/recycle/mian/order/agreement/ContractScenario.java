/*
 * Drives the contract presenters from tests and returns what their callbacks deliver. Screen
 * records each callback in a field that starts null or false. contract asks for a system number
 * and uploads the photo, waits for both answers, then adds the contract with the uploaded file's
 * name and hash, and reads it back through contracts. row forces a phone-sized layout so list rows
 * exist as views, and photo writes a small JPEG to a temp file.
 */
package com.zs.recycle.mian.order.agreement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.bean.UploadFileResult;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.agreement.contract.AddNewContract;
import com.zs.recycle.mian.order.agreement.contract.ContractLinkedOrderContract;
import com.zs.recycle.mian.order.agreement.contract.ContractListContract;
import com.zs.recycle.mian.order.agreement.data.Contract;
import com.zs.recycle.mian.order.agreement.data.ContractOrder;
import com.zs.recycle.mian.order.agreement.dataprovider.Add_contract_request;
import com.zs.recycle.mian.order.agreement.dataprovider.Query_contract_list_request;
import com.zs.recycle.mian.order.agreement.presenter.AddNewPresenter;
import com.zs.recycle.mian.order.agreement.presenter.ContractListPresenter;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * What the contract screens are told by their presenters, against the backend stand-in.
 */
public final class ContractScenario {

    /** Stands for the contract screens: keeps what each callback delivered. */
    public static class Screen implements AddNewContract.View, ContractListContract.View, ContractLinkedOrderContract.View {
        /**
         * Each field stays null or false until its callback fires, which the waitFor conditions
         * test; a fresh Screen per call keeps earlier answers out.
         */
        public String sysContractNo;
        public UploadFileResult uploaded;
        public boolean added;
        public List<Contract> contracts;
        public List<ContractOrder> orders;
        public boolean related;
        public String error;

        @Override
        public void on_get_sys_contract_no_callback(String data) {
            sysContractNo = data;
        }

        @Override
        public void on_add_contract_callback() {
            added = true;
        }

        @Override
        public void onUploadFile(UploadFileResult uploadFileResult, File file, String fileType) {
            uploaded = uploadFileResult;
        }

        @Override
        public void getFileCallback(byte[] fileData, GetFileRequest getFileRequest) {
        }

        @Override
        public void on_query_contract_list_callback(List<Contract> list) {
            contracts = list;
        }

        @Override
        public void on_query_contract_order_list_callback(List<ContractOrder> list) {
            orders = list;
        }

        @Override
        public void on_relate_contract_callback() {
            related = true;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onResultError(String errMsg, String errCode) {
            // Both error kinds land in the same field, the later one winning.
            error = errMsg;
        }

        @Override
        public void onServiceError(String errMsg, String errCode) {
            error = errMsg;
        }
    }

    /**
     * Me, as second party, adds a contract with the client as first party, as the new-contract
     * screen sends it (the system number asked first, one photo); answers my first contract.
     */
    public static Contract contract(Party me, Party client, String contractNo, File photo) throws InterruptedException {
        me.signIn();
        Screen screen = new Screen();
        AddNewPresenter presenter = new AddNewPresenter(screen);
        // Both requests go out before any wait, and the wait checks both fields, so the order
        // their answers arrive in does not matter.
        presenter.get_sys_contract_no();
        presenter.uploadImageFile(photo);
        // Unlike the wait below, this one does not end on an error.
        TestBackend.waitFor(() -> screen.sysContractNo != null && screen.uploaded != null);

        Add_contract_request request = new Add_contract_request();
        request.setFirstPartyMemberId(String.valueOf(client.member.memberId));
        request.setFirstPartyMemberName(client.member.memberName);
        request.setSecondPartyMemberId(String.valueOf(me.member.memberId));
        request.setSecondPartyMemberName(me.member.memberName);
        request.setContractNo(contractNo);
        // The system number must be the one the backend just issued; ContractsTest shows a reused
        // number is refused.
        request.setSysContractNo(screen.sysContractNo);
        // The picture path is the file name the backend returned for the upload, sent together
        // with the upload's hash.
        request.setContractPicturePath(screen.uploaded.getFileName());
        request.setFileHash(screen.uploaded.getFileHash());
        presenter.add_contract(request);
        TestBackend.waitFor(() -> screen.added || screen.error != null);
        if (screen.error != null)
            throw new AssertionError(screen.error);
        // Row 0 is the new contract only if the list puts it first, for instance when it is my
        // only contract.
        return contracts(me).get(0);
    }

    /** Page 1 of my contracts, as the contract list asks for it. */
    public static List<Contract> contracts(Party me) throws InterruptedException {
        me.signIn();
        Screen screen = new Screen();
        Query_contract_list_request request = new Query_contract_list_request();
        request.setCurrentPage(1);
        request.setPageSize(10);
        new ContractListPresenter(screen).query_contract_list(request);
        // On an error, contracts stays null and null is returned.
        TestBackend.waitFor(() -> screen.contracts != null || screen.error != null);
        return screen.contracts;
    }

    /** The row a screen's list (R.id.recycleView) shows at a position, laid out on a phone-sized screen. */
    public static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Measures at exactly 1080 by 1920 and lays out, so the RecyclerView creates and attaches
        // row views it would not build without a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt counts attached rows, so position matches the adapter position only while the
        // list sits at its top, as it does right after this layout.
        return list.getChildAt(position);
    }

    /** A small picture, as the camera leaves it. */
    public static File photo() throws IOException {
        // The temp file is left in place after the test.
        File file = File.createTempFile("contract", ".jpg");
        // 8 by 8 pixels, compressed to JPEG at quality 90, is enough for an upload without making
        // a large file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private ContractScenario() {
    }
}
