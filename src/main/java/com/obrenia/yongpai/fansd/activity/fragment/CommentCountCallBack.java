/*
 * Fills the praise and comment counts of the four video blocks of CadreLearnBlockFragment.
 * onSuccess parses the reply with Gson into the fragment's TmpJson. It stops silently on an
 * unparseable body, a non-zero ret or missing data. Otherwise each row is matched to a block by
 * comparing its video id with fragment.videoIds; failures are ignored and leave the blocks
 * unchanged.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 视频点赞数与评论数: each reply row is matched to its block by video id.
 */
class CommentCountCallBack extends RequestCallBack<String>
{
    final CadreLearnBlockFragment fragment;

    CommentCountCallBack(CadreLearnBlockFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException e, String s)
    {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        CadreLearnBlockFragment.TmpJson json = new Gson().fromJson(responseInfo.result, CadreLearnBlockFragment.TmpJson.class);
        if (json == null || json.getRet() != 0 || json.getData() == null) {
            return;
        }
        // The array order must match videoIds, because index i picks both the id and the block.
        BlockViewHolder[] blocks = {fragment.firstBlock, fragment.secondBlock, fragment.thirdBlock, fragment.fourthBlock};
        for (CadreLearnBlockFragment.TmpJsonData data : json.getData()) {
            // Every row is checked against all four ids. A row with no match changes nothing, and
            // when several rows match one id the last one wins.
            for (int i = 0; i < 4; i++) {
                if (fragment.videoIds[i].equals(data.getVideo_id())) {
                    // The praise count goes into subtitle and the comment count into value, each
                    // converted to text.
                    blocks[i].subtitle.setText("" + data.getCount_praise());
                    blocks[i].value.setText("" + data.getCount_pinlun());
                }
            }
        }
    }
}
