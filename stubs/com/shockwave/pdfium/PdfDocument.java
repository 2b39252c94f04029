// Stand-in for pdfium's PdfDocument (no native pdfium here): reads a PDF's object table in Java
// (plain objects and Flate-compressed object streams) to learn its page count (objects of
// /Type /Page) and its outline tree (bookmarks). Pages are not rendered.
package com.shockwave.pdfium;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PdfDocument {

    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    /**
     * In this stub a Bookmark holds only its child entries, while pdfium's Bookmark also carries
     * each entry's title and page index.
     */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }

    /**
     * Meta is empty in this stub, while pdfium's Meta holds the document information such as title
     * and author.
     */
    public static class Meta {
    }

    private final Map<String, String> objects = new LinkedHashMap<>();
    private final int pageCount;
    private final List<Bookmark> bookmarks = new ArrayList<>();

    /** 解析 PDF 文件内容；不是 PDF 时抛出 IOException */
    public PdfDocument(byte[] bytes) throws IOException {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!s.startsWith("%PDF")) {
            throw new IOException("not a PDF file");
        }
        Matcher m = OBJ.matcher(s);
        while (m.find()) {
            objects.put(m.group(1), m.group(2));
            if (m.group(2).contains("/ObjStm")) {
                readObjectStream(m.group(2));
            }
        }
        // The page count here is every object typed /Page found anywhere in the file, while pdfium
        // counts the pages reachable through the document's page tree.
        int pages = 0;
        for (String body : objects.values()) {
            if (PAGE.matcher(body).find()) {
                pages++;
            }
        }
        pageCount = pages;
        for (String body : objects.values()) {
            String outlines = ref(body, "Outlines");
            if (body.matches("(?s).*/Type\\s*/Catalog.*") && outlines != null && objects.containsKey(outlines)) {
                readOutline(ref(objects.get(outlines), "First"), bookmarks, new HashSet<String>());
            }
        }
    }

    /** 压缩对象流：头部为“对象号 偏移”对，对象从 /First 处开始 */
    private void readObjectStream(String body) {
        int start = body.indexOf("stream");
        int end = body.lastIndexOf("endstream");
        Matcher n = Pattern.compile("/N\\s+(\\d+)").matcher(body);
        Matcher first = Pattern.compile("/First\\s+(\\d+)").matcher(body);
        if (start < 0 || end < start || !n.find() || !first.find() || !body.contains("/FlateDecode")) {
            return;
        }
        start += "stream".length();
        while (body.charAt(start) == '\r' || body.charAt(start) == '\n') {
            start++;
        }
        String text = inflate(body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        int count = Integer.parseInt(n.group(1));
        int base = Integer.parseInt(first.group(1));
        if (text == null || base > text.length()) {
            return;
        }
        String[] head = text.substring(0, base).trim().split("\\s+");
        for (int i = 0; i < count && 2 * i + 1 < head.length; i++) {
            int from = base + Integer.parseInt(head[2 * i + 1]);
            int to = 2 * i + 3 < head.length ? base + Integer.parseInt(head[2 * i + 3]) : text.length();
            if (from <= to && to <= text.length()) {
                objects.put(head[2 * i], text.substring(from, to));
            }
        }
    }

    private static String inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int len = inflater.inflate(buf);
                if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static String ref(String body, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /** 沿 /First、/Next 读取大纲条目 */
    private void readOutline(String id, List<Bookmark> into, Set<String> seen) {
        while (id != null && seen.add(id) && objects.containsKey(id)) {
            String body = objects.get(id);
            Bookmark bookmark = new Bookmark();
            readOutline(ref(body, "First"), bookmark.children, seen);
            into.add(bookmark);
            id = ref(body, "Next");
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }
}
