/*
 * Lets the user pick one of four font sizes on a small screen without a title bar. onResume reads
 * the stored "fontSize" value, maps it to a 1-based choice and marks the matching icon. Each tap
 * on a row marks its icon and holds its value. Confirm saves the held value and returns result
 * code 2015110201; cancel closes without saving.
 */
package com.obrenia.yongpai.zhukun.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.obrenia.yongpai.util.PrefsHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;

/**
 * 字号设置对话框
 * 
 */
public class FontSizeActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_fontsize_verylarge)
    ImageView veryLargeIcon;
    @ViewInject(R.id.iv_fontsize_large)
    ImageView largeIcon;
    @ViewInject(R.id.iv_fontsize_normal)
    ImageView normalIcon;
    @ViewInject(R.id.iv_fontsize_small)
    ImageView smallIcon;
    private int fontSizeValue;
    private ArrayList<ImageView> iconList = new ArrayList<ImageView>();
    protected PrefsHelper preferences;
    public static int fontSizeIndex = 1;

    /**
     * update font size setting dialog icon by selection items.
     * 
     * @param selection
     */
    private void updateIcons(int selection) {
        // selection is 1-based while iconList is 0-based, so selection 3 marks the third icon,
        // normalIcon.
        for (int i = 0; i < iconList.size(); i++) {
            if (i + 1 == selection) {
                iconList.get(i).setImageResource(R.drawable.fontset_p);
            } else {
                iconList.get(i).setImageResource(R.drawable.fontset_n);
            }
        }
    }

    @Override
    @OnClick({ R.id.ll_fontsize_verylarge, R.id.ll_fontsize_large,
            R.id.ll_fontsize_normal, R.id.ll_fontsize_small,
            R.id.tv_mini_font_quxiao, R.id.tv_mini_font_queding })
    public void onClick(View v) {
        // The rows hold the values 140, 125, 110 and 85; nothing is saved until the confirm row is
        // tapped.
        switch (v.getId()) {
        case R.id.ll_fontsize_verylarge:
            updateIcons(1);
            fontSizeValue = 140;
            break;
        case R.id.ll_fontsize_large:
            updateIcons(2);
            fontSizeValue = 125;
            break;
        case R.id.ll_fontsize_normal:
            updateIcons(3);
            fontSizeValue = 110;
            break;
        case R.id.ll_fontsize_small:
            updateIcons(4);
            fontSizeValue = 85;
            break;
        case R.id.tv_mini_font_queding:
            // Saves the held value, which is still the stored one from onResume if no row was
            // tapped.
            preferences.put("fontSize", fontSizeValue);
            setResult(2015110201);
            finish();
            break;
        case R.id.tv_mini_font_quxiao:
            // Closes without saving and without setting a result.
            finish();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.minilayout_font);
        ViewUtils.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        preferences = PrefsHelper.getInstance(this);
        // When nothing is stored the default is 110, the normal choice.
        fontSizeValue = preferences.getInt("fontSize", 110);
        // A stored value outside the four choices keeps flag 3, so the normal icon is marked while
        // fontSizeValue keeps the stored value.
        int flag = 3;
        switch (fontSizeValue) {
        case 140:
            flag = 1;
            break;
        case 125:
            flag = 2;
            break;
        case 110:
            flag = 3;
            break;
        case 85:
            flag = 4;
            break;

        default:
            break;
        }
        // onResume may run more than once, so avoid adding the icons again
        iconList.clear();
        iconList.add(veryLargeIcon);
        iconList.add(largeIcon);
        iconList.add(normalIcon);
        iconList.add(smallIcon);
        updateIcons(flag);
    }

}
