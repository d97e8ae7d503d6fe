/*
 * Supplies a fixed set of centered TextViews, one per string, to a list or grid, and styles them
 * by mode. All views are built once in the constructor and returned from getView, so the adapter
 * never inflates its own rows. The mode picks which row is hidden and which background each row
 * shows.
 */
package com.jaltenix.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class TextOptionAdapter
  extends BaseAdapter
{
  final MenuTempAdapter adapter;
  private Context context;
  private int textColor;
  private TextView[] views;
  /**
   * The default of 1 is always overwritten by the constructor's mode argument.
   */
  int mode = 1;
  
  public TextOptionAdapter(MenuTempAdapter adapter, Context context, String[] array, int mode)
  {
    this.adapter = adapter;
    this.context = context;
    // -1 is the ARGB int 0xFFFFFFFF, opaque white, applied to every view below.
    textColor = -1;
    views = new TextView[array.length];
    this.mode = mode;
    for (int i = 0; i < array.length; i++)
    {
      views[i] = new TextView(this.context);
      views[i].setText(array[i]);
      views[i].setTextSize(16.0F);
      views[i].setTextColor(textColor);
      views[i].setGravity(Gravity.CENTER);
      views[i].setPadding(10, 10, 10, 10);
    }
  }
  
  @Override
  public final int getCount()
  {
    return views.length;
  }
  
  @Override
  public final Object getItem(int position)
  {
    return views[position];
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The views built here get no id, so this returns View.NO_ID unless an id is set on them
    // later.
    return views[position].getId();
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = views[position];
    }
    // mode 0 and 2 hide one entry; mode 1 shows both with different backgrounds
    if (mode == 0) {
      // For example, with two strings in mode 0, row 0 is hidden and row 1 gets prompt4. In mode 2
      // the reverse applies: row 0 gets prompt3 and row 1 is hidden.
      if (position == 0) {
        convertView.setVisibility(View.GONE);
      } else {
        convertView.setBackgroundResource(R.drawable.prompt4);
      }
    }
    if (mode == 2) {
      if (position == 1) {
        convertView.setVisibility(View.GONE);
      } else {
        convertView.setBackgroundResource(R.drawable.prompt3);
      }
    }
    // In mode 1 neither row is hidden; row 0 uses prompt3 and every later row uses prompt4.
    if (mode == 1) {
      if (position == 0) {
        convertView.setBackgroundResource(R.drawable.prompt3);
      } else {
        convertView.setBackgroundResource(R.drawable.prompt4);
      }
    }
    // For a mode outside 0 to 2, the view is returned with no background or visibility change.
    return convertView;
  }
}
