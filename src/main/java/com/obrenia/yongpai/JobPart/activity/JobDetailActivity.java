/*
 * Shows every field of one job posting in a fixed set of text views. The posting arrives as a
 * serialized GanweiDetailBean in the intent extra "ganwei". onCreate builds the frame, injects the
 * views and only then fills them, so showDetail depends on the injection having run. lxdhView also
 * gets a JobDetailDialListener as its click handler.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.dcloud.H55BDF6BE.R;

public class JobDetailActivity extends JobBaseActivity {

	/**
	 * xUtils binds each field below to the view id in its annotation. Each field name matches the
	 * GanweiDetailBean getter that showDetail uses to fill it.
	 */
	@ViewInject(R.id.tv_job_number)
	TextView xxbhView;
	@ViewInject(R.id.tv_job_zpgw)
	TextView zpgwView;
	@ViewInject(R.id.tv_job_gwms)
	TextView gwmsView;
	@ViewInject(R.id.tv_job_zydq)
	TextView zydqView;
	@ViewInject(R.id.tv_job_jjlx)
	TextView jjlxView;
	@ViewInject(R.id.tv_job_gzbc)
	TextView gzbcView;
	@ViewInject(R.id.tv_job_ygxs)
	TextView ygxsView;
	@ViewInject(R.id.tv_job_hyfl)
	TextView hyflView;
	@ViewInject(R.id.tv_job_rylb)
	TextView rylbView;
	@ViewInject(R.id.tv_job_jzrq)
	TextView jzrqView;
	@ViewInject(R.id.tv_job_cjsj)
	TextView cjsjView;
	@ViewInject(R.id.tv_job_zprs)
	TextView zprsView;
	@ViewInject(R.id.tv_job_yqxl)
	TextView yqxlView;
	@ViewInject(R.id.tv_job_sg)
	TextView sgView;
	@ViewInject(R.id.tv_job_slz)
	TextView slzView;
	@ViewInject(R.id.tv_job_sly)
	TextView slyView;
	@ViewInject(R.id.tv_job_nlxx)
	TextView nlxxView;
	@ViewInject(R.id.tv_job_nlsx)
	TextView nlsxView;
	@ViewInject(R.id.tv_job_dyms)
	TextView dymsView;
	@ViewInject(R.id.tv_job_fbjg)
	TextView fbjgView;
	@ViewInject(R.id.tv_job_xxqk)
	TextView xxqkView;
	@ViewInject(R.id.tv_job_ssqk)
	TextView ssqkView;
	@ViewInject(R.id.tv_job_bz)
	TextView bzView;
	@ViewInject(R.id.tv_job_gxsj)
	TextView gxsjView;
	@ViewInject(R.id.tv_job_lxr)
	TextView lxrView;
	@ViewInject(R.id.tv_job_lxdh)
	TextView lxdhView;
	@ViewInject(R.id.tv_job_msdd)
	TextView msddView;
	@ViewInject(R.id.tv_job_fjjt)
	TextView fjjtView;

	@Override
	protected String getTitleText() {
		// An empty title leaves the title bar text blank. setTitleText in the base class can
		// change it later.
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_detail);
		ViewUtils.inject(this);
		showDetail();
	}

	private void showDetail() {
		// The intent must carry a "ganwei" extra of this type. Without it, the result is null and
		// the getter calls below throw.
		GanweiDetailBean ganweiBean = (GanweiDetailBean) getIntent()
				.getSerializableExtra("ganwei");
		xxbhView.setText(ganweiBean.getXxbh());
		zpgwView.setText(ganweiBean.getZpgw());
		gwmsView.setText(ganweiBean.getGwms());
		zydqView.setText(ganweiBean.getZydq());
		jjlxView.setText(ganweiBean.getJjlx());
		gzbcView.setText(ganweiBean.getGzbc());
		ygxsView.setText(ganweiBean.getYgxs());
		hyflView.setText(ganweiBean.getHyfl());
		rylbView.setText(ganweiBean.getRylb());
		jzrqView.setText(ganweiBean.getJzrq());
		cjsjView.setText(ganweiBean.getCjsj());
		zprsView.setText(ganweiBean.getZprs());
		yqxlView.setText(ganweiBean.getYqxl());
		sgView.setText(ganweiBean.getSg());
		slzView.setText(ganweiBean.getSlz());
		slyView.setText(ganweiBean.getSly());
		nlxxView.setText(ganweiBean.getNlxx());
		nlsxView.setText(ganweiBean.getNlsx());
		dymsView.setText(ganweiBean.getDyms());
		fbjgView.setText(ganweiBean.getFbjg());
		xxqkView.setText(ganweiBean.getXxqk());
		ssqkView.setText(ganweiBean.getSsqk());
		bzView.setText(ganweiBean.getBz());
		gxsjView.setText(ganweiBean.getGxsj());
		lxrView.setText(ganweiBean.getLxr());
		lxdhView.setText(ganweiBean.getLxdh());
		msddView.setText(ganweiBean.getMsdd());
		fjjtView.setText(ganweiBean.getFjjt());
		// Only this view gets a click handler. It is attached after all texts are set, so the
		// screen is fully filled before any tap can reach the listener.
		lxdhView.setOnClickListener(new JobDetailDialListener(this));
	}
}
