/*
 * Lets the user pick one of four body-text sizes and stores the choice as an int under the
 * "fontSize" pref. onCreate puts the four check icons into fontIcons in order, then showFontSize
 * turns the stored size into an option number and shows only that icon. A click shows the chosen
 * option's icon and saves the matching size.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obrenia.yongpai.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

public class FontSettingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.img_font_1)
    ImageView fontIcon1;
    @ViewInject(R.id.img_font_2)
    ImageView fontIcon2;
    @ViewInject(R.id.img_font_3)
    ImageView fontIcon3;
    @ViewInject(R.id.img_font_4)
    ImageView fontIcon4;

    /**
     * Options map as 1→140, 2→125, 3→110, 4→85. Any other number, including 3, saves 110.
     */
    private void saveFontSize(int which) {
        int size = 110;
        switch (which) {
            case 1:
                size = 140;
                break;
            case 2:
                size = 125;
                break;
            case 4:
                size = 85;
                break;
            default:
                break;
        }
        prefs.put("fontSize", size);

    }

    @Override
    protected String getTitleText() {
        return "正文字号";
    }

    /**
     * Index i-1 holds option i's icon, so the add order in onCreate must follow the option order.
     */
    private List<ImageView> fontIcons = new ArrayList<ImageView>();

    private void updateFontIcons(int which) {
        // A value outside 1–4 hides all four icons.
        for (int i = 1; i <= 4; i++) {
            if (which == i) {
                fontIcons.get(i - 1).setVisibility(View.VISIBLE);
            } else {
                fontIcons.get(i - 1).setVisibility(View.INVISIBLE);
            }
        }

    }

    private void showFontSize() {
        int which = 1;
        // An unset pref reads as 110, which is option 3. A stored size not in this table leaves
        // option 1 selected.
        switch (prefs.getInt("fontSize", 110)) {
            case 140:
                which = 1;
                break;
            case 125:
                which = 2;
                break;
            case 110:
                which = 3;
                break;
            case 85:
                which = 4;
                break;
            default:
                break;
        }
        updateFontIcons(which);
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @OnClick({R.id.rl_font_size1, R.id.rl_font_size2, R.id.rl_font_size3, R.id.rl_font_size4})
    @Override
    public void onClick(View v) {
        // An unlisted view id leaves this at 0, which hides every icon and saves 110.
        int currentSize = 0;

        switch (v.getId()) {

            case R.id.rl_font_size1:
                currentSize = 1;
                break;
            case R.id.rl_font_size2:
                currentSize = 2;
                break;
            case R.id.rl_font_size3:
                currentSize = 3;
                break;
            case R.id.rl_font_size4:
                currentSize = 4;
                break;
        }
        updateFontIcons(currentSize);
        //修改字号
        saveFontSize(currentSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_font);
        ViewUtils.inject(this);
        // These adds must come before showFontSize, which indexes into the list.
        fontIcons.add(fontIcon1);
        fontIcons.add(fontIcon2);
        fontIcons.add(fontIcon3);
        fontIcons.add(fontIcon4);
        showFontSize();
    }
}
