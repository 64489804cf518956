/*
 * Shows the result of a draw. Callers set prize, image URL and message before the dialog is
 * created. onCreate inflates the layout, and initViews fills the title, the image and the prize
 * line, then wires the action button to PrizeResultClickListener.
 */
package com.obrenia.yongpai.fansd.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import io.dcloud.H55BDF6BE.R;

public class PrizeResultDialog extends Dialog {
	private String prize;
	private String imageUrl;
	String message;
	boolean ready;
	Handler handler = new PrizeResultHandler(this);
	private Context context;
	TextView titleView, actionButton;
	ImageView iconView;

	/**
	 * The int is passed to Dialog's constructor, which takes it as the theme resource.
	 */
	public PrizeResultDialog(Context context,int layoutResID) {
		super(context, layoutResID);
		this.context = context;
	}
	
	/**
	 * Builds a new CountdownDialog that neither back nor an outside tap can close, so it stays
	 * until its own timer cancels it.
	 */
	final void showCountdown(){
		CountdownDialog cd=new CountdownDialog(getContext(), R.style.TimerDialog);
		cd.setCanceledOnTouchOutside(false);
		cd.setCancelable(false);
		cd.show();
	}

	public void initViews() {
		actionButton=(TextView) findViewById(R.id.dailog_4);
		// Set once the action button is bound, before the rest of the views are filled.
		ready=true;

		titleView=(TextView) findViewById(R.id.dailog_1);
		// message must be set before the dialog is created, since it is shown here and compared
		// again below.
		titleView.setText(message);
		
		iconView=(ImageView)findViewById(R.id.dailog_2);
		// A prize counts only when prize is neither null nor the literal text "null". A non-empty
		// imageUrl is then loaded, otherwise a built-in drawable is shown.
		if(prize!=null&&!prize.equals("null")){
			if(imageUrl!=null &&!imageUrl.isEmpty()){
				BitmapUtils bu=new BitmapUtils(getContext());
				bu.display(iconView, imageUrl);
			}else {
				iconView.setImageResource(R.drawable.jf_openstorage);
			}
			((TextView)findViewById(R.id.dailog_3)).setText("恭喜你获得"+prize);			
		}else{
			// Without a prize the image URL goes to BitmapUtils with no check, and the prize line
			// is cleared.
			BitmapUtils bu=new BitmapUtils(getContext());
			bu.display(iconView, imageUrl);
			((TextView)findViewById(R.id.dailog_3)).setText("");
		}
		// Only this message changes the button label. PrizeResultClickListener makes the same
		// check to open the settings screen.
		if(message.equals("用户信息不完善")){
			actionButton.setText("完善信息");
		}
		
		actionButton.setOnClickListener(new PrizeResultClickListener(this));
		
	}
	
	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);    
		setContentView(R.layout.layout_dialog);  
		initViews();
	}
}
