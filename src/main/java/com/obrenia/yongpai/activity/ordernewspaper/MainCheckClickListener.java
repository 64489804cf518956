/*
 * Gathers the papers marked as checked in the main activity's list and starts
 * OrderNewspaperCheckActivity with request code 101, passing each one as a NewspaperInfo extra. An
 * empty list does nothing.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.Iterator;
import java.util.Map;

class MainCheckClickListener implements View.OnClickListener {
  MainCheckClickListener(OrderNewspaperMainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if (activity.paperList.size() > 0) {
      Intent it = new Intent(activity, OrderNewspaperCheckActivity.class);
      Bundle bundle = new Bundle();
      int count = 0;
      boolean flag = false;
      // Keys are numbered from 1 in list order and count only the checked rows. For example, with
      // rows 0 and 2 checked, the extras are paper1 and paper2, and count is "2".
      for (Iterator<Map<String, Object>> iterator = activity.paperList.iterator(); iterator
        .hasNext(); ) {
        Map<String, Object> temp = iterator.next();
        // The flag is compared as the string "1"; any other value, or a missing key, skips the
        // row.
        if ("1".equals(temp.get("checked"))) {
          flag = true;
          count++;
          NewspaperInfo paper = new NewspaperInfo();
          paper.setMap(temp);
          bundle.putSerializable("paper" + String.valueOf(count), paper);
        }
      }
      if (flag) {
        it.putExtras(bundle);
        // The count is sent as a string alongside the numbered paper extras, so the receiver knows
        // how many keys to read.
        it.putExtra("count", String.valueOf(count));
        activity.startActivityForResult(it, 101);
      } else {
        ToastUtils
          .showText(
            activity,
            "");
      }
    }
  }

  final OrderNewspaperMainActivity activity;
}
