package com.zs.recycle.mian.order.page.contract;

import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;
import com.zs.recycle.mian.order.contract.Process_orderContract;

/**
 * 转卖：结算单上传、转卖或不转卖
 */
public interface ResellContract {

    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View, Process_orderContract.View {
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, Process_orderContract.Service {
    }
}
