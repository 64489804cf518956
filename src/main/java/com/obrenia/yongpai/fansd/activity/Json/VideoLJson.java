/*
 * Models the video directory reply as three nested levels: the reply holds VideoData items, each
 * item holds VideoUrl groups, and each group holds SegmentUrl entries. Every class here has
 * getters only, so instances are filled when the reply is parsed, not through code.
 */
package com.obrenia.yongpai.fansd.activity.Json;

import com.obrenia.yongpai.bean.BaseBean;

import java.util.List;

/**
 * Video directory reply: each video holds url groups, each a baseUrl with segments whose
 * duration is in seconds, sent as text such as "12.5".
 */
public class VideoLJson extends BaseBean {
    private int ret;
    /**
     * recTotal is a separate field from data, so it need not equal data.size().
     */
    private int recTotal;
    private List<VideoData> data;

    public int getRet() {
        return this.ret;
    }

    public int getRecTotal() {
        return this.recTotal;
    }

    public List<VideoData> getData() {
        return this.data;
    }

    public static class VideoData extends BaseBean {
        private String videoImg;
        private String name;
        private String videoId;
        private List<VideoUrl> videoUrl;

        public String getVideoImg() {
            return this.videoImg;
        }

        public String getName() {
            return this.name;
        }

        public String getVideoId() {
            return this.videoId;
        }

        public List<VideoUrl> getVideoUrl() {
            return this.videoUrl;
        }
    }

    public static class VideoUrl extends BaseBean {
        private String baseUrl;
        private List<SegmentUrl> url;

        public String getBaseUrl() {
            return this.baseUrl;
        }

        public List<SegmentUrl> getUrl() {
            return this.url;
        }
    }

    public static class SegmentUrl extends BaseBean {
        private String url;
        /**
         * Kept as a String. A parse such as Float.parseFloat(duration) * 1000 turns "12.5" into
         * 12500 ms, while non-numeric text would throw NumberFormatException there.
         */
        private String duration;

        public String getUrl() {
            return this.url;
        }

        public String getDuration() {
            return this.duration;
        }
    }
}
