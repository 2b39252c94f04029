/*
 * Describes one file to upload: its path, the form field name and optional bytes held in memory.
 * When the bytes are null, getInputStream opens the file lazily and returns that same stream on
 * every later call. The suffix comes from the file name in the path.
 */
package com.talnelix.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 上传的文件：本地路径、表单字段名，以及可选的内存数据（为空时读取文件）
 */
public class UploadFile {

    private final String mFilePath;
    private final String mFormName;
    private final byte[] mData;
    private InputStream mInputStream;

    public UploadFile(String filePath, String formName, byte[] data) {
        mFilePath = filePath;
        mFormName = formName;
        mData = data;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFormName() {
        return mFormName;
    }

    public byte[] getData() {
        return mData;
    }

    /** 文件后缀（不含点），如 jpg */
    public String getSuffix() {
        String name = new File(mFilePath).getName();
        int dot = name.lastIndexOf('.');
        // Lowercases the text after the last dot, so "a/b/Photo.JPG" gives "jpg" and a name with
        // no dot gives an empty string.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** 有内存数据时返回 null；否则返回同一个文件输入流，读完由调用者关闭 */
    public InputStream getInputStream() {
        // Opens the file only when there are no bytes and no stream yet, so repeated calls share
        // one stream. A missing file returns null without caching anything, so a later call tries
        // again.
        if (mData == null && mInputStream == null) {
            try {
                mInputStream = new FileInputStream(mFilePath);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return mInputStream;
    }
}
