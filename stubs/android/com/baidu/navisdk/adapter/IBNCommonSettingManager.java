// Stand-in for the Baidu navigation SDK (not served): settings shared by planning and guidance.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNTruckInfo;

public interface IBNCommonSettingManager {

    void setTruckInfo(BNTruckInfo truckInfo);
}
