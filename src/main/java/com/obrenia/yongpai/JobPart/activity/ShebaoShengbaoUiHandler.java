/*
 * Receives load and photo results for ShebaoShengbaoActivity on the handler's thread and applies
 * them: Cylx options, the agency list and its follow-up loads, the sub-list completion, photos
 * fetched as Base64 or freshly uploaded, and error toasts.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.obrenia.yongpai.JobPart.bean.CylxBean;
import com.obrenia.yongpai.JobPart.bean.JigouBean;
import com.obrenia.yongpai.util.ToastUtils;

import java.util.List;

class ShebaoShengbaoUiHandler extends Handler {
    /**
     * Callbacks refer to these constants; keep the values in step with the callbacks that send
     * bare 101 or 102.
     */
    static final int DATA_GET_FAILED = 102;
    static final int GET_INFO_SUCCESS = 5;
    static final int LOAD_ALL_FINISHED = 6;
    static final int PHOTO_UPLOADED = 101;
    static final int PHOTO_LOADED = 103;
    static final int CYLX_LOADED = 9;

    final ShebaoShengbaoActivity activity;

    ShebaoShengbaoUiHandler(ShebaoShengbaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CYLX_LOADED:
                activity.applyCylxOptions((List<CylxBean>) msg.obj);
                break;
            case GET_INFO_SUCCESS:
                // agencyList must be stored before loadSubRegions, since
                // ShebaoShengbaoJigouItemRunnable and its callback index into it.
                activity.agencyList = (List<JigouBean>) msg.obj;
                activity.loadSubRegions();
                break;
            case LOAD_ALL_FINISHED:
                activity.initJyzsOptions();
                break;
            case PHOTO_LOADED:
                activity.photoBase64 = (String) msg.obj;
                Bitmap bmp = ShebaoShengbaoActivity.decodeBase64Bitmap(activity.photoBase64);
                activity.markPhotoTaken(bmp);
                break;
            case PHOTO_UPLOADED:
                // obj is the Bitmap held by ShebaoShengbaoUploadRunnable, not the server reply.
                activity.markPhotoTaken((Bitmap) msg.obj);
                ToastUtils.showText(activity, "上传成功");
                break;
            case DATA_GET_FAILED:
                ToastUtils.showText(activity, (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
