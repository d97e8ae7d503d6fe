/*
 * Handles a click on the search field: it reloads kwList, swaps in a fresh auto-complete adapter,
 * sets SearchFrame.animating to 10 and restarts input.
 */
package com.jaltenix.player;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import com.jaltenix.ui.SearchFrame;
import com.jaltenix.util.LogUtil;

final class SearchViewClickListener implements View.OnClickListener{
	final SearchPanel owner;

	SearchViewClickListener(SearchPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
	   owner.loadKeywords();
       owner.adapter=new ArrayAdapter(owner.context, R.layout.autocomplete_list_item, owner.kwList);
	   owner.etSearch.setAdapter(owner.adapter);
	   SearchFrame.animating=10;
	   InputMethodManager imm = (InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
	   imm.restartInput(owner.etSearch);
	   LogUtil.debug("TAG", "onClick "+imm.isActive(owner.etSearch));
	   // inputcount steps the keyboard state. From 0 it hides the keyboard and moves to 1, and
	   // from 1 it just returns to 0. At 2, which is set after a search, every click forces the
	   // keyboard to show.
	   if(owner.inputcount==0)
	   {
		   LogUtil.debug("TAG", "onClick inputcount=1");
		   owner.inputcount=1;
		   imm.hideSoftInputFromWindow(owner.etSearch.getApplicationWindowToken(), 0);
	   }
	   else if(owner.inputcount==1)
	   {
		   owner.inputcount=0;
	   }
	   else if(owner.inputcount==2)
	   {
		   imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	   }
	}


}
