/*
 * Holds one grid cell's name and image views, found once at inflate time, plus the owning adapter.
 */
package com.obrenia.yongpai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridLifeHolder { 
	   TextView nameView;
	   ImageView imageView;
	   final GridLifeAdapter adapter;

	   GridLifeHolder(GridLifeAdapter adapter) {
		   this.adapter = adapter;
	   }
	
}
