/*
 * Builds a WeatherMenuModel from a weather string: a greeting title and a filled 20 dp circle
 * coloured by the first keyword found.
 */
package com.talnelix.devices.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.talnelix.devices.mode.WeatherMenuModel;

/**
 * 看房动态的天气：由天气文字得到欢迎标题和天气图标
 */
public class WeatherUtils {

    public static WeatherMenuModel getWeatherInfo(String weather, Context context) {
        WeatherMenuModel model = new WeatherMenuModel();
        model.setTitle(weather + "，欢迎您来看房");
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(getWeatherColor(weather));
        // Converts 20 dp to pixels, e.g. 60 px at density 3.0.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        icon.setSize(size, size);
        model.setIocnId(icon);
        return model;
    }

    /** 图标颜色：晴为橙色，云为浅灰，阴为灰色，雨为蓝色，雪为浅蓝 */
    private static int getWeatherColor(String weather) {
        if (weather == null) {
            return Color.LTGRAY;
        }
        // The order of these tests decides which colour wins when several keywords appear. 雨夹雪
        // gets the snow colour, and 多云转晴 gets the cloud colour because 云 is tested before 晴.
        if (weather.contains("雪")) {
            return Color.parseColor("#9FD4F5");
        } else if (weather.contains("雨")) {
            return Color.parseColor("#3D8FE0");
        } else if (weather.contains("阴")) {
            return Color.GRAY;
        } else if (weather.contains("云")) {
            return Color.LTGRAY;
        } else if (weather.contains("晴")) {
            return Color.parseColor("#FFA726");
        }
        return Color.LTGRAY;
    }
}
