/*
 * Callback that receives an integer option code chosen from a menu.
 */
package com.jaltenix.player;

public abstract interface OnMenuOptionListener
{
  public abstract void onOptionSelected(int option);
}
