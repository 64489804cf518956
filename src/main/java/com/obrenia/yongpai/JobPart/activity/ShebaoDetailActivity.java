/*
 * Shows a submitted application read from the serializable "data" extra and, for status zero,
 * leaves its fields editable. onCreate gathers the views to lock, then bindDetail decides
 * editability from shzt, locks the fields if needed and fills every field from the bean. btn_next
 * passes the application's nm on to ShebaoCailiaoActivity.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示申报详情
 * @className ShebaoDetailActivity
 *
 */

public class ShebaoDetailActivity extends JobBaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.et_shebao_dwqc)
	EditText et_shebao_dwqc;
	@ViewInject(R.id.et_shebao_jgdm)
	EditText et_shebao_jgdm;
	@ViewInject(R.id.tv_shebao_cylx)
	TextView tv_shebao_cylx;
	@ViewInject(R.id.tv_shebao_jyzs)
	TextView tv_shebao_jyzs;
	@ViewInject(R.id.tv_shebao_clsj)
	TextView tv_shebao_clsj;
	@ViewInject(R.id.et_shebao_sfz)
	EditText et_shebao_sfz;
	@ViewInject(R.id.et_shebao_xm)
	EditText et_shebao_xm;
	@ViewInject(R.id.tv_shebao_rylb)
	TextView tv_shebao_rylb;
	
	/**
	 * 1 means editable (shzt 0) and 0 means locked (any other shzt).
	 */
	private int editable;
	
	/**
	 * et_shebao_jgdm is not in this list, so lockFields leaves it enabled.
	 */
	List<TextView> fieldViews = new ArrayList<TextView>();
	
	/**
	 * Must run before bindDetail, because lockFields only disables views already in fieldViews.
	 */
	private void onLoadMore(){
		fieldViews.add(et_shebao_dwqc);
		fieldViews.add(et_shebao_sfz);
		fieldViews.add(et_shebao_xm);
		fieldViews.add(tv_shebao_cylx);
		fieldViews.add(tv_shebao_jyzs);
		fieldViews.add(tv_shebao_clsj);
		fieldViews.add(tv_shebao_rylb);
	}
	
	private void bindDetail(){
		ShebaoDetailBean bean = this.getDetailBean();
		// Only shzt 0 keeps fields editable; for example, shzt 21 locks them.
		switch (bean.getShzt()) {
		case 0:
			editable = 1;
			break;
		default:
			editable = 0;
			break;
		}
		// Locking clears the hints, so empty locked fields show blank instead of placeholder text.
		lockFields();
		et_shebao_dwqc.setText(bean.getDwqc());
		et_shebao_jgdm.setText(bean.getJgdm());
		tv_shebao_cylx.setText(bean.getCylx());
		tv_shebao_jyzs.setText(bean.getJyzs());
		tv_shebao_clsj.setText(bean.getClsj());
		et_shebao_sfz.setText(bean.getSfz());
		et_shebao_xm.setText(bean.getXm());
		tv_shebao_rylb.setText(bean.getRylb());
	}
	
	private void lockFields(){
		if(editable == 0){
			for(TextView field: fieldViews){
				field.setEnabled(false);
				field.setHint("");
			}
		}
	}
	
	private ShebaoDetailBean getDetailBean(){
		// Requires the "data" extra; without it this returns null and bindDetail throws on
		// getShzt().
		return (ShebaoDetailBean) this.getIntent().getSerializableExtra("data");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shebao_shengbao);
		ViewUtils.inject(this);
		// 收集需要锁定的输入项
		onLoadMore();
		bindDetail();
	}

	@Override
	protected String getTitleText() {
		return "查看申请表";
	}

	@Override
	@OnClick({R.id.btn_next})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_next:
				Intent intent = new Intent(ShebaoDetailActivity.this, ShebaoCailiaoActivity.class);
				Bundle bundle = new Bundle();
				// The application's number is forwarded under the "sbnm" key.
				bundle.putString("sbnm", this.getDetailBean().getNm());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
	
			default:
				break;
		}
	}
}
