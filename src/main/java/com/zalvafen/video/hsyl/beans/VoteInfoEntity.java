/*
 * Holds a list of vote questions. Each question has its text, type, maxRecord, optionType and a
 * list of answers; each answer carries text, a picture, content and a selectCount tally. InfoData
 * and AnwserData are inner rather than static nested classes and are package-private. Each
 * instance is therefore tied to an enclosing VoteInfoEntity, and code outside this package cannot
 * name the element types that getInfo returns.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class VoteInfoEntity {
    /**
     * Null until setInfo is called; no empty list is created by default.
     */
    private List<InfoData> info;

    class InfoData {
        private List<AnwserData> anwserList;
        private int type;
        private int maxRecord;
        private int optionType;
        private String question;

        public List<AnwserData> getAnwserList() {
            return anwserList;
        }

        public int getMaxRecord() {
            return maxRecord;
        }

        public int getOptionType() {
            return optionType;
        }

        public void setOptionType(int optionType) {
            this.optionType = optionType;
        }

        public String getQuestion() {
            return question;
        }

        public int getType() {
            return type;
        }

        public void setAnwserList(List<AnwserData> anwserList) {
            this.anwserList = anwserList;
        }

        public void setMaxRecord(int maxRecord) {
            this.maxRecord = maxRecord;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    class AnwserData {
        private String answer;
        private String answerPic;
        private String content;
        /**
         * A plain int tally with no bounds kept here.
         */
        private int selectCount;

        public String getAnswer() {
            return answer;
        }

        public String getAnswerPic() {
            return answerPic;
        }

        public String getContent() {
            return content;
        }

        public int getSelectCount() {
            return selectCount;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswerPic(String answerPic) {
            this.answerPic = answerPic;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }
    }

    public List<InfoData> getInfo() {
        return info;
    }

    public void setInfo(List<InfoData> info) {
        this.info = info;
    }
}
