package com.zs.recycle.mian.order.invoice.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.invoice.framgnet.InvoiceListFragment;

/**
 * The two tabs of the invoice screen: my invoices and my invoice groups.
 */
public class InvoiceFragmentManager extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public InvoiceFragmentManager(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = new String[]{"发票", "发票组"};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return InvoiceListFragment.Companion.newInstance(OrderConstant.Invoice.invoice_default);
        }
        return InvoiceListFragment.Companion.newInstance(OrderConstant.Invoice.invoice_group);
    }

    /**
     * Keeps the fragment the pager shows (a new one, or the one the FragmentManager restored).
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    /**
     * The fragment shown on that page, or null before the pager has made it.
     */
    public Fragment getFragment(int position) {
        return mFragments.get(position);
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
