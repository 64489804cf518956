/*
 * Reply model holding a status code ret and a list of RecordData rows. Each row carries an id, a
 * title and a time, all kept as plain values without parsing.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

public class RecordJson extends BaseBean {
    private int ret;
    private List<RecordData> data;

    public int getRet() {
        return this.ret;
    }

    public List<RecordData> getData() {
        return this.data;
    }

    /**
     * time is kept as the text received, so this class does no date parsing or ordering.
     */
    public static class RecordData extends BaseBean {
        private int id;
        private String title;
        private String time;

        public int getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTime() {
            return this.time;
        }
    }
}
