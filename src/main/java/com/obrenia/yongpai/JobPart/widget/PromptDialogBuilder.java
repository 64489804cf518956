/*
 * Collects a message, a button label and a callback, then fills the single PromptDialog made in
 * the constructor with an inflated layout. create sets the message view's visibility, wires the
 * button to PromptButtonListener only when a callback was given, and applies the cancel flags;
 * show calls create and shows the result. Setters return the builder for chaining and must run
 * before create to take effect.
 */
package com.obrenia.yongpai.JobPart.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H55BDF6BE.R;

public class PromptDialogBuilder {
    PromptDialog dialog;
    PromptCallback listener;
    private CharSequence message;
    private CharSequence buttonText;
    /**
     * No setter changes this or cancelOnTouchOutside, so the dialog is always cancelable and, with
     * that flag left false, is not canceled by outside touches.
     */
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside;
    private Context context;
    public PromptDialogBuilder(Context context) {
        // The dialog is built once here, so create() and show() always configure and return this
        // same instance.
        this.dialog = new PromptDialog(context);
        this.context=context;
    }
 
    @SuppressLint("InflateParams")
    public PromptDialog create() {
    	if (dialog!=null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.dialog_shebaoprompt, null);
			TextView mTitle = (TextView) v.findViewById(R.id.title);
			TextView mPrompt = (TextView) v.findViewById(R.id.prompt);
			TextView add_friend_btn = (TextView) v.findViewById(R.id.message);
			TextView confirm_btn = (TextView) v.findViewById(R.id.button_center);
			LinearLayout btnView=(LinearLayout) v.findViewById(R.id.btnView);
			// Without a message the view is hidden rather than left empty.
			if (this.message!=null) {
				add_friend_btn.setVisibility(View.VISIBLE);
				add_friend_btn.setText(this.message);
			} else {
				add_friend_btn.setVisibility(View.GONE);
			}
			if (listener!=null) {
				confirm_btn.setOnClickListener(new PromptButtonListener(this));
			}
			// Without a label the layout's own button text stays.
			if (this.buttonText!=null) {
				confirm_btn.setText(this.buttonText);
			}
			this.dialog.setCancelable(cancelable);
		 	dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
			dialog.setContentView(v);
			return dialog;
		}
    	else {
    		return null;
    	}
        
    }
 
 
    public PromptDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }
 
    public PromptDialogBuilder setButton(
            CharSequence buttonText,
            PromptCallback listener) {
        this.buttonText = buttonText;
        this.listener = listener;
        return this;
    }
    public PromptDialog show() {
        create().show();
        return dialog;
    }
}
