/*
 * Base for panels that expose a view and a title. Concrete subclasses fill both fields and supply
 * the FileCutCallback methods.
 */
package com.jaltenix.player;

import android.view.View;

public abstract class BasePanel implements FileCutCallback {

    /**
     * 视图
     */
    protected View view = null;

    /**
     * 标题
     */
    protected String title;

    protected boolean isReady() {
        return true;
    }

    /**
     * 返回视图
     */
    public final View getView() {
        return view;
    }

    /**
     * 返回标题
     */
    public final String getTitle() {
        return title;
    }

}
