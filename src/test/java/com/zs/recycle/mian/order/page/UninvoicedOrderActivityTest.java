/*
 * Launches the not-invoiced orders activity under Robolectric without starting a backend or
 * signing anyone in, then reads the item count of its recycleView adapter.
 */
package com.zs.recycle.mian.order.page;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The not-invoiced orders page opens on its own; nothing fills its list. */
@RunWith(RobolectricTestRunner.class)
public class UninvoicedOrderActivityTest {

    @Test
    public void opensWithAnEmptyList() {
        UninvoicedOrderActivity activity = Robolectric.buildActivity(UninvoicedOrderActivity.class).setup().get();
        // getAdapter() is called without a null check, so the activity must attach its adapter
        // during setup. A count of zero shows that creating the screen adds no rows by itself.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }
}
