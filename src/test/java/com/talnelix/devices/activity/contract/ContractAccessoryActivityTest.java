/*
 * Follows the contract preview's "view attachments" button into ContractAccessoryActivity and
 * checks the house documents it shows. The test opens PreviewPdfActivity for contract c1 and
 * captures the intent its button starts. It then launches the attachment screen from that same
 * intent, so the dataId and vType extras set by the preview are exactly what the second screen
 * loads with.
 */
package com.talnelix.devices.activity.contract;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContractAccessoryActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 合同预览点“查看附件”：带上合同所属房源（dataId、vType）进合同附件，显示该房源的证件及图片 */
    @Test
    public void contractPreviewOpensHouseCertificates() throws Exception {
        PreviewPdfActivity preview = Robolectric.buildActivity(PreviewPdfActivity.class,
                new Intent().putExtra("ID", "c1").putExtra("TYPE", 1)).setup().get();
        Intent next = null;
        // The click is repeated every 50 ms for up to 10 seconds, draining the main looper before
        // each try, until an intent is recorded. If none appears, next stays null and the first
        // assertion throws.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            preview.findViewById(R.id.tv_check_the_attachment).performClick();
            next = shadowOf(preview).getNextStartedActivity();
        }
        assertEquals(ContractAccessoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s101", next.getStringExtra("dataId"));
        assertEquals("1", next.getStringExtra("vType"));

        // The captured intent is reused unchanged, so any change to the extras the preview sends
        // reaches this screen too.
        ContractAccessoryActivity activity = Robolectric.buildActivity(ContractAccessoryActivity.class, next).setup().get();
        waitForText(activity, "房产证");
        // Once the certificate text is shown, the image grid's adapter must hold exactly one
        // image.
        assertEquals(1, ((GridView) activity.findViewById(R.id.mgv_img)).getAdapter().getCount());
    }
}
