/*
 * Handles swipe-list gestures on collections. A tap on a row's front view opens its news detail. A
 * dismiss swipe deletes the row on the server and removes it from the local list.
 */
package com.obrenia.yongpai.activity.personal;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.obrenia.yongpai.bean.Collection;
import com.obrenia.yongpai.bean.News;

   class CollectSwipeListener extends BaseSwipeListViewListener {
        CollectSwipeListener(PersonalCollectActivity activity) {
            super();
            this.activity = activity;
        }

        final PersonalCollectActivity activity;

        @Override
        public void onClickFrontView(int position) {
            // Only the id, image and title are copied into the News. Its topic id stays unset when
            // passed to openNews.
            Collection collection = activity.collections.get(position);
            News news = new News();
            news.setNewsid(collection.getNewsId());
            news.setTb1(collection.getTb1());
            news.setTitle(collection.getTitle());
            activity.openNews(news);
        }

        @Override
        public void onDismiss(int[] position) {
            // Positions are applied in array order to the same list. Each remove shifts later rows
            // down by one before the next index is read.
            for (int i : position) {
                Collection collection = activity.collections.get(i);
                activity.deleteCollect(collection.getNewsId());
                activity.collections.remove(i);
            }
            activity.adapter.notifyDataSetChanged();
        }
    };
