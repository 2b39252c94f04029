/*
 * Runs one record through the download-queue table helper and then the completed table helper.
 * Both helpers are singletons and are initialised with the application context before any insert
 * or query. model fills every field of an OffLineFileModel, so the test can check that fields
 * round-trip through the table.
 */
package com.talnelix.devices.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.talnelix.devices.mode.other.OffLineFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 下载队列表与已下载表：插入、查询、更新进度、删除
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadDatabaseTest {

    private static OffLineFileModel model(String id, int progress) {
        OffLineFileModel model = new OffLineFileModel();
        model.setId(id);
        model.setName("合同.pdf");
        model.setReadName("合同");
        model.setType("pdf");
        model.setPath("/sdcard/GouFangBao/download/合同.pdf");
        model.setDownloadUrl("http://127.0.0.1/files/合同.pdf");
        model.setThumbnail("thumb.jpg");
        model.setDownLoadDate("2026-12-17 10:00:00");
        model.setStartIndex(0);
        model.setEndIndex(2048);
        model.setProgressInt(progress);
        return model;
    }

    @Test
    public void queuedDownloadMovesToCompletedTable() {
        DownLoadQueueHelper queue = DownLoadQueueHelper.getInstance();
        // initilize has to run before any insert or query on each helper.
        queue.initilize(RuntimeEnvironment.getApplication());
        DownLoadCompleteHelper complete = DownLoadCompleteHelper.getInstance();
        complete.initilize(RuntimeEnvironment.getApplication());

        // The first insert of id c1 returns true.
        assertTrue(queue.insertDownLoadData(model("c1", 10)));
        // 已在队列中的再次插入只更新进度
        assertFalse(queue.insertDownLoadData(model("c1", 60)));
        OffLineFileModel queued = queue.queryDownLoadItem("c1");
        assertEquals("合同.pdf", queued.getName());
        // endIndex 2048 is read back unchanged, showing that the range fields are stored as well.
        assertEquals(2048, queued.getEndIndex());
        assertEquals(60, queued.getProgressInt());
        // Two inserts with the same id still leave a single row.
        assertEquals(1, queue.queryDownLoadAllItem().size());

        // After a successful delete, querying the id returns null rather than an empty model.
        assertTrue(queue.deleteDownloadItem(queued));
        assertNull(queue.queryDownLoadItem("c1"));
        // The model read from the queue is inserted into the completed table, in the same order as
        // moving a finished download.
        assertTrue(complete.insertData(queued));
        assertEquals("合同.pdf", complete.queryItem("c1").getName());
        assertEquals(1, complete.queryAllItem().size());
        assertTrue(complete.deleteItem(queued));
        assertNull(complete.queryItem("c1"));
    }
}
