/*
 * Handles the draw request's response and always ends by showing activity.infoDialog and closing
 * the loading dialog. Results are written into the shared activity.winData, then copied into the
 * dialog's prize title and image, and the message is chosen from the ret code. On ret 0, the score
 * from the response also updates the score label. Any other code, or a network failure, fills
 * winData with id -1, an empty image and the title "null".
 */
package com.obrenia.yongpai.fansd.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.obrenia.yongpai.fansd.activity.Json.WinJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WinLoadCallBack extends RequestCallBack<String>{

	final ChouJiangActivity activity;
	
	WinLoadCallBack(ChouJiangActivity chouJiangActivity) {
		activity = chouJiangActivity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Log.i("fansd", "cjwin failure: " + arg1);
		activity.winData.setId(-1);
		activity.winData.setImage("");
		activity.winData.setTitle("null");
		activity.infoDialog.setPrize(activity.winData.getTitle());
		activity.infoDialog.setImageUrl(activity.winData.getImage());
		activity.infoDialog.setMessage("网络异常");
		// Touching outside the result dialog does not close it.
		activity.infoDialog.setCanceledOnTouchOutside(false);
		activity.infoDialog.show();
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {

		Gson gson = new Gson();
		WinJson winJson = gson.fromJson(arg0.result, WinJson.class);
		int code = winJson.getRet();
		Log.i("fansd", "cjwin code = " + code);
		// The first switch fills winData, and only code 0 copies server data into it.
		switch (code){
		case 0:
			activity.winData.setId( winJson.getData().getId());
			Log.i("fansd", "win id:" + activity.winData.getId());
			activity.winData.setImage(winJson.getData().getImage());
			Log.i("fansd", "win img:" + activity.winData.getImage());
			activity.winData.setTitle(winJson.getData().getTitle());
			Log.i("fansd", "win title" + activity.winData.getTitle());
			activity.winData.setMyScore(winJson.getData().getMyScore());
			Log.i("fansd", "win score" + activity.winData.getMyScore());
			activity.myScoreView.setText("" + activity.winData.getMyScore());
			break;
		default:
			activity.winData.setId(-1);
			activity.winData.setImage("");
			activity.winData.setTitle("null");
			break;
		}
		activity.infoDialog.setPrize(activity.winData.getTitle());
		activity.infoDialog.setImageUrl(activity.winData.getImage());

		// The second switch picks the message. Codes 100 to 108 and 110 have fixed texts, and any
		// other non-zero code, 109 for example, shows the server's msg field.
		switch (code){
		case 0:
			activity.infoDialog.setMessage("中奖啦");
			break;
		case 100:
			activity.infoDialog.setMessage("Token失效");
			break;
		case 101:
			activity.infoDialog.setMessage("用户不存在");
			break;
		case 102:
			activity.infoDialog.setMessage("参数异常");
			break;
		case 103:
			activity.infoDialog.setMessage("用户信息不完善");
			break;
		case 104:
			activity.infoDialog.setMessage("活动不存在");
			break;
		case 105:
			activity.infoDialog.setMessage("积分不足");
			break;
		case 106:
			activity.infoDialog.setMessage("抽奖次数太频繁");
			break;
		case 107:
			activity.infoDialog.setMessage("奖项已抽光");
			break;
		case 108:
			activity.infoDialog.setMessage("奖项不存在");
			break;
		case 110:
			activity.infoDialog.setMessage("没抽中");
			break;
		default:
			activity.infoDialog.setMessage(winJson.getMsg());
			break;
		}
		
	
		activity.infoDialog.setCanceledOnTouchOutside(false);
		activity.infoDialog.show();
		activity.loadingDialog.dismiss();
	
	}

}
