package com.zs.recycle.mian.order.page.listener;

import com.zs.recycle.mian.order.data.MyClient;

/**
 * Told by the order detail panel which client the user picked (resell mode).
 */
public interface OnSelectClientListener {
    void onSelectClient(MyClient myClient);
}
