/*
 * Opens the pay-method activity with no extras and no backend, then checks that its title bar
 * shows the fixed text $122.33.
 */
package com.zs.recycle.mian.order.pay;

import static org.junit.Assert.assertEquals;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayMethodSelectActivityTest {

    @Test
    public void thePayMethodPageOpensOnItsOwn() {
        PayMethodSelectActivity activity = Robolectric.buildActivity(PayMethodSelectActivity.class).setup().get();
        // The title is converted with toString, so any CharSequence title compares as plain text.
        assertEquals("$122.33", ((TitleBar) activity.findViewById(R.id.titleBar)).getTitle().toString());
    }
}
