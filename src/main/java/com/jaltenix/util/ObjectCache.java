/*
 * Unbounded key-value store over a HashMap. Null keys and values are allowed and entries are never
 * evicted. There is no synchronization, so concurrent callers need their own locking.
 */
package com.jaltenix.util;

import java.util.HashMap;
import java.util.Map;

public final class ObjectCache {
	/** HashMap */
    private Map map = null;

    /**
     * 构造函数-创建一个默认缓存
     */
    public ObjectCache() {
        // map is always null here, so a new HashMap is always created.
        if (map == null) {
            map = new HashMap();
        }
    }

    /**
     * 获取缓存的对象
     * 
     * @param key Object
     * @return Object
     */
    public final Object getValue(Object key) {
        return map.get(key);
    }

    /**
     * 把对象放入缓存
     * 
     * @param key Object
     * @param value Object
     */
    public final void putValue(Object key, Object value) {
        try {
            map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新缓存
     * 
     * @param key Object
     * @param value Object
     */
    public final void replace(Object key, Object value) {
        // Removing then putting ends in the same state as a plain put; a stored null value skips
        // the remove.
        if (map.get(key) != null){
            map.remove(key);
        }
        putValue(key, value);
    }
   
}
