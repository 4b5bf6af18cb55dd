/*
 * Models a history response: a numeric code, a message and a list of HistoryBean entries. Each
 * entry describes one watched item with its ids, texts, image, length and times. The beans are
 * plain holders. The only logic is getTime, which scales second-based timestamps to milliseconds,
 * and there is a selection flag kept for callers.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class HistoryEntity {
    private int code;
    private String msg;
    private List<HistoryBean> info;

    public int getCode() {
        return code;
    }

    public List<HistoryBean> getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(List<HistoryBean> info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class HistoryBean {
        private String categoryId;
        private String contentId;
        private String title;
        private String contentType;
        /**
         * Kept apart from contentType. The two fields differ only in letter case, each has its own
         * getter and setter, and neither is copied into the other.
         */
        private String contenttype;
        private String description;
        private String himgM7;
        private long length;
        private long playedtime;
        private long time;
        /**
         * Public, and also exposed through isSelected and setSelected. It starts false for every
         * new bean and is left out of toString.
         */
        public boolean isSelected = false;

        public String getCategoryId() {
            return categoryId;
        }

        public String getContentId() {
            return contentId;
        }
        /**
         * Same as getTitle, since both read the title field, so setContentName and setTitle
         * overwrite each other.
         */
        public String getContentName() {
            return title;
        }
        public String getContentType() {
            return contentType;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getDescription() {
            return description;
        }

        public String getHimgM7() {
            return himgM7;
        }

        public long getLength() {
            return length;
        }

        public long getPlayedtime() {
            return playedtime;
        }

        public long getTime() {
            //10位时间戳为秒，转换为毫秒
            if (String.valueOf(time).length() == 10) {
                return time * 1000;
            } else {
                return time;
            }
        }

        public String getTitle() {
            return title;
        }
        
        public boolean isSelected(){
        	return isSelected;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.title = contentName;
        }
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHimgM7(String himgM7) {
            this.himgM7 = himgM7;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public void setPlayedtime(long playedtime) {
            this.playedtime = playedtime;
        }
        
        public void setSelected(boolean isSelected){
        	this.isSelected = isSelected;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String toString() {
            // Prints the raw time field, not the value from getTime, so a 10-digit second
            // timestamp shows here without scaling.
            String str = "contentID: " + contentId + "\n title: " + title + "\n imgnormal: " + himgM7 + "\n playedtime: " + playedtime + "\n time: " + time + "\n categoryId" + categoryId;
            return str;
        }
    }
}
