/*
 * Handles a tap on a collection row's delete button or image. It first closes that row's swipe
 * state and then dismisses the row from the list, using the position captured when the row was
 * bound.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    private int position;

    public DeleteClickListener(CollectionAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.swipeListView.closeAnimate(position);
        adapter.swipeListView.dismiss(position);
    }
}
