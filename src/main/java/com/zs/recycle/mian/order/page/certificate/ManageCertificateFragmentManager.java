package com.zs.recycle.mian.order.page.certificate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two tabs of the certificate screen: order evidence and tax payment proofs.
 */
public class ManageCertificateFragmentManager extends FragmentPagerAdapter {
    private final String[] mTitles;

    public ManageCertificateFragmentManager(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = new String[]{"订单存证", "完税证明"};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return OrderCertificateFragment.Companion.newInstance();
        }
        return PayTaxesCertificateFragment.Companion.newInstance();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
