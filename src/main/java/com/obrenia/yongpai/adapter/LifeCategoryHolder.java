/*
 * Holds one category row's title view and nested grid view, plus the adapter that created it.
 */
package com.obrenia.yongpai.adapter;

import android.widget.TextView;

import com.obrenia.yongpai.widget.OtherGridView;

class LifeCategoryHolder { 
	   TextView nameView;
	   OtherGridView gridView;
	   final LifeCategoryAdapter adapter;

	   LifeCategoryHolder(LifeCategoryAdapter adapter) {
		   this.adapter = adapter;
	   }
	
}
