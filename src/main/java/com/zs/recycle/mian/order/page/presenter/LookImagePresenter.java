package com.zs.recycle.mian.order.page.presenter;

import com.zs.recycle.mian.order.contract.GetFileContract;

/**
 * 查看大图：下载图片
 */
public class LookImagePresenter extends GetFilePresenter<GetFileContract.View> {
    public LookImagePresenter(GetFileContract.View view) {
        super(view);
    }
}
