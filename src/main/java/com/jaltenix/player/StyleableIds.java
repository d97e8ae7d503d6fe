/*
 * Holds four fixed int arrays of attribute ids, with one, nine, two and two entries. The public
 * constructor does nothing.
 */
package com.jaltenix.player;

public final class StyleableIds
{
    public static final int[] singleAttrIds =
    {
        0x7f010000
    };
    public static final int nineAttrIds[] =
    {
        0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
    };
    public static final int firstPairAttrIds[] =
    {
        0x7f01000c, 0x7f01000d
    };
    public static final int secondPairAttrIds[] =
    {
        0x7f010001, 0x7f010002
    };

    public StyleableIds()
    {
    }
}
