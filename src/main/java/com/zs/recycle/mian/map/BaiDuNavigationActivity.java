/*
 * Screen that only inflates the activity_navigation layout; initView adds nothing beyond
 * BaseActivity's own setup.
 */
package com.zs.recycle.mian.map;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.base.BaseActivity;

public class BaiDuNavigationActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_navigation;
    }
}
