/*
 * Appends a time line and the content, each ending in CRLF, to a per-day UTF-8 log file in the
 * app's log directory.
 */
package com.talnelix.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志追加写入日志目录下当天的文件 yyyy-MM-dd.log
 */
public class FileLog {

    public static void writeLog(String content) {
        Date now = new Date();
        // File name and time line come from the same Date, so they agree even around midnight.
        File file = new File(PathUtils.getInstance().getFYLogPath(),
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log");
        // Opens in append mode; the log directory is not created here, so if it is missing the
        // write fails and the error is only logged.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now) + "\r\n");
            writer.write(content + "\r\n");
        } catch (IOException e) {
            Log.e("FileLog", e.getMessage());
        }
    }
}
