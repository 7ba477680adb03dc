/*
 * Builds UnpaidInvoiceActivity with no backend and no sign-in, and checks that the title bar shows
 * the page's title.
 */
package com.zs.recycle.mian.order.invoice;

import static org.junit.Assert.assertEquals;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unpaid invoices page opens on its own and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidInvoiceActivityTest {

    @Test
    public void opensWithItsTitle() {
        UnpaidInvoiceActivity activity = Robolectric.buildActivity(UnpaidInvoiceActivity.class).setup().get();
        assertEquals("未缴费发票", ((TitleBar) activity.findViewById(R.id.titleBar)).getTitle().toString());
    }
}
