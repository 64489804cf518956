/*
 * Closes the owning CadreLearnActivity whenever the attached view is clicked, returning the user
 * to the previous screen.
 */
package com.obrenia.yongpai.fansd.activity;

import android.view.View;

class CadreLearnBackListener implements View.OnClickListener
{
    final CadreLearnActivity  activity;
     CadreLearnBackListener(CadreLearnActivity  context)
    {
        activity = context;
    }
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
