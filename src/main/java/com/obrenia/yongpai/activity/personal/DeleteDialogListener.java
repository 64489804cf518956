/*
 * Handles the buttons of the delete confirmation for one collection row. The row's position is
 * fixed when the dialog is built.
 */
package com.obrenia.yongpai.activity.personal;

import com.obrenia.yongpai.bean.Collection;
import com.obrenia.yongpai.widget.DialogButtonListener;

class DeleteDialogListener implements DialogButtonListener{
        DeleteDialogListener(PersonalCollectActivity activity, int position) {
            super();
            this.activity = activity;
            this.position = position;
        }

        final PersonalCollectActivity activity;
        final int position;

        @Override
        public void onButtonClick(int button) {
            switch (button) {
                // Button 1 sends the server delete, then removes the row locally and redraws at
                // once, without waiting for the reply.
                case 1:
                    Collection collection = activity.collections.get(position);
                    activity.deleteCollect(collection.getNewsId());
                    activity.collections.remove(position);
                    activity.adapter.notifyDataSetChanged();
                    break;
                // Button 2 only cancels the dialog, and the list is left untouched.
                case 2:
                    activity.confirmDialog.cancel();
                    break;
            }
        }

    }
