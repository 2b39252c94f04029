/*
 * Recursively empties a directory, deleting its children depth-first while keeping the directory
 * itself.
 */
package com.talnelix.utils;

import java.io.File;

/**
 * 缓存清理
 */
public class DataCleanManager {

    /** 删除目录下的全部文件和子目录，目录本身保留；path 是文件时删除该文件 */
    public static void deleteFolderFile(String filePath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The child is emptied first because File.delete removes only empty
                    // directories.
                    deleteFolderFile(child.getAbsolutePath());
                    child.delete();
                }
            }
        } else {
            // A missing path also lands here; delete then just returns false.
            file.delete();
        }
    }
}
