/*
 * Checks the file encryption helper under Robolectric. After setAESFile, the source file is gone
 * and readAESFile restores it byte for byte into a new file. Reading an encrypted path that does
 * not exist gives null.
 */
package com.talnelix.devices.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileAESUtilTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void encryptedFileReadsBackAndSourceIsDeleted() throws Exception {
        File src = dir.newFile("plain.bin");
        // Chinese and ASCII text encoded as UTF-8 gives multi-byte content, and the round trip is
        // compared as raw bytes.
        byte[] plain = "补丁文件 patch payload 0123456789".getBytes("UTF-8");
        Files.write(src.toPath(), plain);
        File enc = new File(dir.getRoot(), "enc.bin");

        FileAESUtil.setAESFile(src.getPath(), enc.getPath());

        assertFalse(src.exists());
        File out = FileAESUtil.readAESFile(enc.getPath(), new File(dir.getRoot(), "out.bin").getPath());
        assertArrayEquals(plain, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void missingEncryptedFileGivesNull() {
        assertNull(FileAESUtil.readAESFile(new File(dir.getRoot(), "none").getPath(), dir.getRoot() + "/x"));
    }
}
