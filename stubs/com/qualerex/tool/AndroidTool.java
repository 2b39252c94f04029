// Stand-in for com.qualerex.tool.AndroidTool of the Qualerex video SDK (not served by any registry): the helpers its callers use.
package com.qualerex.tool;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public class AndroidTool {

    public static String CreateUUID() {
        return UUID.randomUUID().toString();
    }

    public static String throwable2String(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
