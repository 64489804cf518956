/*
 * Binds each party row map to an inflated item layout. The registration status picks the button's
 * background, label and click target, and the other fields fill the time, title, headcount and
 * poster. Tapping the poster opens the detail screen. Rows are read from the same list object that
 * is passed to SimpleAdapter. The click listeners it creates read items and activity back through
 * this adapter, so those two fields are package-visible.
 */
package com.obrenia.yongpai.fansd.activity.Party;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PartyListAdapter extends SimpleAdapter {
    private BitmapUtils bitmapUtils;
    private int itemLayout;
    Activity activity;
    /**
     * Holds only the holder of the row being bound; getView resets it on every call, so it carries
     * nothing from one row to the next.
     */
    private ViewHolder viewHolder;
    ArrayList<HashMap<String, Object>> items;

    /**
     * i is the item layout that getView inflates itself; strArr and iArr go only to SimpleAdapter,
     * since getView sets the views it finds by hand.
     */
    public PartyListAdapter(Activity activity, ArrayList<HashMap<String, Object>> arrayList, int i, String[] strArr, int[] iArr, BitmapUtils bitmapUtils) {
        super(activity, arrayList, i, strArr, iArr);
        this.items = arrayList;
        this.bitmapUtils = bitmapUtils;
        this.itemLayout = i;
        this.activity = activity;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        this.viewHolder = null;
        // A new row is inflated and its views are looked up once, and the holder is kept as the
        // view's tag; a recycled convertView takes the else branch and skips findViewById.
        if (convertView == null) {
            this.viewHolder = new ViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(this.itemLayout, null);
            this.viewHolder.btnView = (TextView) convertView.findViewById(R.id.bm_btn);
            this.viewHolder.timeView = (TextView) convertView.findViewById(R.id.bm_time);
            this.viewHolder.numsView = (TextView) convertView.findViewById(R.id.bm_nums);
            this.viewHolder.posterLayout = (LinearLayout) convertView.findViewById(R.id.bm_haibao);
            this.viewHolder.titleView = (TextView) convertView.findViewById(R.id.bm_title);
            convertView.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still carry the click action of an earlier status
        this.viewHolder.btnView.setOnClickListener(null);
        // The unboxed status picks the button: 0 shows the sign-up label on red and opens the join
        // form, 5 shows the awaiting-payment label on red and opens the payment choice, and 1, 2
        // and 4 show ended, signed up and full on grey with no listener. Any other value changes
        // neither text nor background and leaves the listener cleared.
        switch ((Integer) this.items.get(i).get(PartyKeys.keyBaomingStatus)) {
            case 0:
                this.viewHolder.btnView.setBackgroundResource(R.drawable.border_redbg);
                this.viewHolder.btnView.setText("报名");
                this.viewHolder.btnView.setOnClickListener(new SignUpClickListener(this, i));
                break;
            case 1:
                this.viewHolder.btnView.setBackgroundResource(R.drawable.border_graybg);
                this.viewHolder.btnView.setText("已结束");
                break;
            case 2:
                this.viewHolder.btnView.setBackgroundResource(R.drawable.border_graybg);
                this.viewHolder.btnView.setText("已报名");
                break;
            case 4:
                this.viewHolder.btnView.setBackgroundResource(R.drawable.border_graybg);
                this.viewHolder.btnView.setText("已满员");
                break;
            case 5:
                this.viewHolder.btnView.setBackgroundResource(R.drawable.border_redbg);
                this.viewHolder.btnView.setText("待支付");
                this.viewHolder.btnView.setOnClickListener(new PayWayClickListener(this, i));
                break;
            default:
                break;
        }

        // The time reads as begin and end joined by a hyphen; stringValue turns a missing value
        // into the text null, e.g. a begin of 10:00 with no end gives 10:00-null.
        String time = PageCounter.stringValue(this.items.get(i).get(PartyKeys.keyBeginTime)) + "-" + PageCounter.stringValue(this.items.get(i).get(PartyKeys.keyEndTime));
        this.viewHolder.timeView.setText(time);
        this.viewHolder.titleView.setText(PageCounter.stringValue(this.items.get(i).get(PartyKeys.keyTitle)));
        this.viewHolder.numsView.setText("" + this.items.get(i).get(PartyKeys.keyPersonCount));
        this.bitmapUtils.display(this.viewHolder.posterLayout, PageCounter.stringValue(this.items.get(i).get(PartyKeys.keyImgUrl)));
        // The poster listener is replaced on every bind, so a recycled row always opens the party
        // now at i.
        this.viewHolder.posterLayout.setOnClickListener(new DetailClickListener(this, i));
        return convertView;
    }
}
