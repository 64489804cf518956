/*
 * Tracks DragGrid's move animations. Every animation start sets isMoving. When the animation
 * matching lastAnimationId ends, the adapter swaps startPosition and dropPosition and isMoving is
 * cleared.
 */
package com.obrenia.yongpai.widget;

import android.view.animation.Animation;

import com.obrenia.yongpai.adapter.DragGridAdapter;

class DragGridAnimationListener implements Animation.AnimationListener
{

	final DragGrid grid;

	DragGridAnimationListener(DragGrid dragGrid)
	{
		grid = dragGrid;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// only the last started move animation commits the swap
		if (animation.toString().equalsIgnoreCase(grid.lastAnimationId))
		{
			((DragGridAdapter) grid.getAdapter()).exchange(grid.startPosition,
					grid.dropPosition);
			// The drop position becomes the new start and drag position, so the next swap is
			// measured from where the item now sits.
			grid.startPosition = grid.dropPosition;
			grid.dragPosition = grid.dropPosition;
			grid.isMoving = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		grid.isMoving = true;
	}
}
