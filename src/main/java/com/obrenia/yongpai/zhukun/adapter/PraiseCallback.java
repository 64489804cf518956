/*
 * Receives the reply to a praise add or delete request sent by CommentAdapter.sendPraiseRequest.
 * The body is parsed as PraiseJson, and the hundreds digit of its ret code picks the outcome. One
 * outcome updates the row and the local table; another shows the server's message.
 */
package com.obrenia.yongpai.zhukun.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.zhukun.BeanJson.PraiseJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PraiseCallback extends RequestCallBack<String> {
    final CommentAdapter adapter;
    /**
     * Holds the comment id that sendPraiseRequest passes in, which updatePraiseState uses as the
     * table key.
     */
    final int position;
    final View itemView;
    /**
     * Praise state before the click; updatePraiseState shows and stores its inverse.
     */
    final Boolean praised;

    PraiseCallback(CommentAdapter adapter,int position ,View itemView,Boolean praised){
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
        this.praised = praised;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        /**
         * 提示网络错误
         */
        ToastUtils.showText(adapter.context,"无法连接服务器");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
       /**
        * Json解析
        */
       try
       {
           Gson gson =new Gson();
           PraiseJson json = gson.fromJson(responseInfo.result, PraiseJson.class);

           // Integer division groups codes by hundreds: 0 and 42 take the success branch, 101
           // shows the message, and 200 or more does nothing. A parse failure or a null result is
           // caught below and also does nothing.
           switch (json.getRet()/100){
               case 0:
                       /**
                        * 点赞或取消点赞成功
                        * 更改图标状态
                        * 保存到本地数据库
                        */
                   adapter.updatePraiseState(position,itemView,praised,json.getPraise());
                   break;

               case 1:
                       /**
                        * 提示服务器返回的信息
                        */
                   ToastUtils.showText(adapter.context,json.getMsg());
                   break;
           }
       }catch (Exception e)
       {}

    }
}
