/*
 * Opens the phone dialer with the number shown in JobDetailActivity's lxdhView.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class JobDetailDialListener implements View.OnClickListener {
    final JobDetailActivity activity;
    JobDetailDialListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty field does nothing; otherwise its raw text forms a tel: URI, and ACTION_DIAL
        // only prefills the dialer.
        if (!activity.lxdhView.getText().toString().isEmpty()) {
            Uri uri = Uri.parse("tel:" + activity.lxdhView.getText().toString());
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
        }
    }
}
