/*
 * Empty holder class with no members.
 */
package com.jaltenix.player;

public final class PlayerConstants
{
}
