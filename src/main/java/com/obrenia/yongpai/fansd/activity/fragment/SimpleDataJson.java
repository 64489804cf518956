/*
 * Holds one page of parsed JSON data: a status code, a total record count and a list of entries,
 * each with a title, an article time and a URL. Values are read only through getters.
 */
package com.obrenia.yongpai.fansd.activity.fragment;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

public class SimpleDataJson extends BaseBean {
    /**
     * The response status code; other callers in this package treat 0 as success for their own
     * responses.
     */
    private int ret;
    private int recTotal;
    /**
     * Null when the response carried no data array.
     */
    private List<SimpleData> data;

    public int getRet() {
        return this.ret;
    }

    public int getRecTotal() {
        return this.recTotal;
    }

    public List<SimpleData> getData() {
        return this.data;
    }

    public static class SimpleData extends BaseBean {
        private String title;
        private String articletime;
        private String url;

        public String getTitle() {
            return this.title;
        }

        public String getArticletime() {
            return this.articletime;
        }

        public String getUrl() {
            return this.url;
        }
    }
}
