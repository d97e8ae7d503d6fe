/*
 * Holds the single SettingValueUtil, created when this class is first initialized, which the JVM
 * does lazily and only once.
 */
package com.jaltenix.util;

import android.content.Context;

final class SettingValueHolder
{
    static final SettingValueUtil instance;

    static {
        Context context = SettingValueUtil.context;
        instance = new SettingValueUtil();
    }

}
