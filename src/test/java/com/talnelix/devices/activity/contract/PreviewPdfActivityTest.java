/*
 * Opens the PDF preview for contract c1, waits until the page counter reads "1 / 3", then taps
 * download and checks the saved file. The file is looked up by contract number in the contract
 * directory that PathUtils gives. Its bytes must begin with the PDF header.
 */
package com.talnelix.devices.activity.contract;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static com.talnelix.devices.activity.my.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewPdfActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // Utils is initialized with the test application before the activity is built.
        Utils.initialize(RuntimeEnvironment.getApplication(), "GouFangBao");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 合同预览：按合同取 PDF 地址、下载并显示页码（共 3 页）；“下载合同”把这份 PDF 存进合同目录 */
    @Test
    public void showsContractPdfAndSavesIt() throws Exception {
        PreviewPdfActivity activity = Robolectric.buildActivity(PreviewPdfActivity.class,
                new Intent().putExtra("ID", "c1").putExtra("TYPE", 1)).setup().get();
        // The page counter appears only after the PDF has been fetched and shown, so it serves as
        // the wait for the preview.
        waitForText(activity, "1 / 3");

        activity.findViewById(R.id.tv_download).performClick();
        // Saving reports through a toast, so the test polls for one before checking the message
        // and the file.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载成功，在  AppFiles/contract 目录下", ShadowToast.getTextOfLatestToast());
        File file = new File(PathUtils.getInstance().getM_sFYContract(), "DZHT20261101.pdf");
        // ISO-8859-1 maps each byte to exactly one char, so the binary file can be checked for the
        // %PDF header without decoding errors.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
