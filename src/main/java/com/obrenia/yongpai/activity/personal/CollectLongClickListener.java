/*
 * Long-pressing a collection row opens the activity's delete confirmation for that row. Returning
 * true consumes the long press.
 */
package com.obrenia.yongpai.activity.personal;

import android.view.View;
import android.widget.AdapterView;

class CollectLongClickListener implements AdapterView.OnItemLongClickListener{
        CollectLongClickListener(PersonalCollectActivity activity) {
            super();
            this.activity = activity;
        }

        final PersonalCollectActivity activity;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            activity.deleteConfirm(position);
            return true;
        }
    };
