/*
 * Pairs a service that adds a contract and fetches a system contract number with a view that
 * receives a callback for each, the number arriving as a String. Both sides also extend the album
 * and file-fetch contracts.
 */
package com.zs.recycle.mian.order.agreement.contract;

import com.zs.recycle.mian.order.agreement.dataprovider.Add_contract_request;
import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;

public interface AddNewContract {
    interface Service extends IBaseAlbumContract.IBaseAlbumService, GetFileContract.Service {
        void add_contract(Add_contract_request request);
        void get_sys_contract_no();
    }

    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View {
        void on_get_sys_contract_no_callback(String data);
        void on_add_contract_callback();
    }


}
