/*
 * Formats milliseconds as mm:ss, giving 00:00 for negative input.
 */
package com.jaltenix.util;

/**
 * 时间格式化工具类
 */
public final class TimeFormat {
    /**
     * 时间格式化
     * @param time 目的处理的时间 单位 毫秒
     * @return 返回格式化后的时间
     */
    public static String formatTime(long time) {
        if (time < 0) {
            return "00:00";
        }
        StringBuffer buffer = new StringBuffer();
        // Minutes are not wrapped into hours: 3,725,000 ms gives 62 minutes and 5 seconds, printed
        // 62:05.
        long minute = time / 60000;
        buffer.append(minute < 10 ? "0" + minute : minute)
                .append(":");
        long second = time % 60000 / 1000;
        buffer.append(second < 10 ? "0" + second : second);
        return buffer.toString();
    }
}
