/*
 * Serializable holder for one Map, which is stored and returned as the same reference, without
 * copying.
 */
package com.jaltenix.util;

import java.io.Serializable;
import java.util.Map;

public class MyMap implements Serializable
{

    private Map map;

    public final Map getMap()
    {
        return map;
    }

    public void setMap(Map map)
    {
        this.map = map;
    }
}
