/*
 * Sizes a themed dialog window when it is created: the width is the screen width minus 30 dp on
 * each side and the height is half the display height.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obrenia.yongpai.util.DensityUtils;

import io.dcloud.H55BDF6BE.R;

public class PromptDialog extends Dialog {
	private Context context;

	protected PromptDialog(Context context) {
		this(context, R.style.PromptDialogStyle);
	}

	protected PromptDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// If 30 dp comes to 60 px, a 1080 px wide screen gives 1080 - 120 = 960 px.
		int margin = DensityUtils.dpToPx(context, 30);
		lp.width = DensityUtils.getScreenWidth(context) - margin * 2; // 宽度
		lp.height = windowManager.getDefaultDisplay().getHeight() / 2; // 高度
		dialogWindow.setAttributes(lp);
	}

}
