/*
 * Groups a ret code, the text fields itemInfo, rule and sg, two int scores, a list of
 * JiangXiangData options and a list of WinnersData winners. Each field has a plain getter and
 * setter with no logic.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.JiangXiangData;
import com.obrenia.yongpai.fansd.activity.FansdToolClass.WinnersData;

import java.util.List;

public class ChouJiangJson extends BaseBean {
    private String itemInfo;
    /**
     * Both lists are stored and returned by reference and stay null until set, so callers must
     * handle a missing list.
     */
    private List<JiangXiangData> options;
    private int ret;
    private String rule;
    private String sg;
    /**
     * totalScore and useScore are independent ints. Nothing here checks that useScore stays within
     * totalScore or derives one from the other.
     */
    private int totalScore;
    private int useScore;
    private List<WinnersData> winners;

    public String getItemInfo() {
        return this.itemInfo;
    }

    public List<JiangXiangData> getOptions() {
        return this.options;
    }

    public int getRet() {
        return this.ret;
    }

    public String getRule() {
        return this.rule;
    }

    public String getSg() {
        return this.sg;
    }

    public int getTotalScore() {
        return this.totalScore;
    }

    public int getUseScore() {
        return this.useScore;
    }

    public List<WinnersData> getWinners() {
        return this.winners;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setOptions(List<JiangXiangData> options) {
        this.options = options;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUseScore(int useScore) {
        this.useScore = useScore;
    }

    public void setWinners(List<WinnersData> winners) {
        this.winners = winners;
    }
}
