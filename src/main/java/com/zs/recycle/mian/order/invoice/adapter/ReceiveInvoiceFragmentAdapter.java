package com.zs.recycle.mian.order.invoice.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.invoice.framgnet.InvoiceListFragment;

/**
 * The two pages of the received invoices: not yet confirmed, and accepted.
 */
public class ReceiveInvoiceFragmentAdapter extends FragmentPagerAdapter {

    public ReceiveInvoiceFragmentAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return InvoiceListFragment.Companion.newInstance(OrderConstant.Invoice.action_confirm_invoice);
        }
        return InvoiceListFragment.Companion.newInstance(OrderConstant.Invoice.action_confirm_invoice_active);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
