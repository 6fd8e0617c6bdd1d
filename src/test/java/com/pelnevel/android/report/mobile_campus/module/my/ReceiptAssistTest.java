package com.pelnevel.android.report.mobile_campus.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.view.ReceiptAssistActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J11: the receipt assistant lists the school's invoice titles, one page each, with the QR image. */
public class ReceiptAssistTest extends MeTestBase {

    @Test
    public void invoiceTitlesShowOnePageEachWithTheirQrImage() {
        loginAs("T1001");
        ReceiptAssistActivity receipts = open(ReceiptAssistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiptAssistActivity.class));
        ViewPager pager = receipts.findViewById(R.id.pager);
        // The adapter can report two pages before any detail text is bound, so the wait checks
        // both.
        waitFor(() -> pager.getAdapter().getCount() == 2 && texts(pager).contains("12370000495570123X"));
        List<String> first = texts(pager);
        assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("山东理工示范大学", "增值税普通发票",
                "山东省淄博市张店区大学路88号", "0533-2780000", "中国工商银行淄博分行", "1603000109200012345")));
        // There is one indicator dot per page.
        assertEquals(2, ((android.view.ViewGroup) receipts.findViewById(R.id.social_indicator)).getChildCount());
        // One getDetail request serves both pages.
        assertTrue(server.received("/mobileapi/api/ratepaying/getDetail").size() == 1);
        // both pages ask for their QR image at once, in no set order: the shown first page asked for its own
        waitFor(() -> server.received("/mobileapi_ydxy/open/common/post/picture").size() == 2);
        assertTrue(server.received("/mobileapi_ydxy/open/common/post/picture").stream().anyMatch(r -> "qr-r001".equals(r.params.get("uuid"))));

        // The second page shows the second title's tax number.
        pager.setCurrentItem(1);
        waitFor(() -> texts(pager).contains("12370000495570456Y"));
    }
}
