/*
 * Opens ChildCommentActivity for the tapped parent comment in CommentV2Activity, passing along the
 * activity's news id.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.obrenia.yongpai.zhukun.Model.ParentComment;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final CommentV2Activity activity;

	CommentItemClickListener(CommentV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter positions are one ahead of the comments list, so tapping position 1 selects
		// comments.get(0).
		ParentComment parentComment = activity.comments.get(position - 1);
		ChildCommentActivity.start(this.activity, parentComment, this.activity.getNewsId());
	}
}
