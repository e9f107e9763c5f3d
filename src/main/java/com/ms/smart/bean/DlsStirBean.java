/*
 * Groups a list of strings in terNoList, a list of RuleListBean rules and an isCheck string, as a
 * plain data holder with getters, setters and a toString. Printing a DlsStirBean nests each rule's
 * own toString, so every field of every rule appears in the output. RuleListBean keeps all rule
 * values as strings, plus an isClick boolean that exists only in the object.
 */
package com.ms.smart.bean;

import java.util.List;

public class DlsStirBean {
    private List<String> terNoList;
    private List<RuleListBean> ruleList;
    /**
     * isCheck is a String, not a boolean, and this class does not interpret it, so callers compare
     * its text themselves.
     */
    private String isCheck;//是否显示

    public List<String> getTerNoList() {
        return terNoList;
    }

    public void setTerNoList(List<String> terNoList) {
        this.terNoList = terNoList;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleListBean> ruleList) {
        this.ruleList = ruleList;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * The list fields print through List.toString, giving [a, b] for terNoList, or null when a
     * list is unset.
     */
    @Override
    public String toString() {
        return "DlsStirBean{" +
                "terNoList=" + terNoList +
                ", ruleList=" + ruleList +
                ", isCheck='" + isCheck + '\'' +
                '}';
    }

    /**
     * One rule entry. Every numeric-looking value (sort, achieveDay, the amounts, activeMonth)
     * stays a String and is never parsed here.
     */
    public static class RuleListBean {
      private String title;
      private String sort;
      private String achieveDay;
      private String achieveAmount;
      private String rewardAmount;
      private String key;
      private String activeMonth;
      private String activeAmount;
      /**
       * isClick starts false and changes only through setClick. The accessor pair is named
       * isClick/setClick, not getIsClick.
       */
      private boolean isClick;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getAchieveDay() {
            return achieveDay;
        }

        public void setAchieveDay(String achieveDay) {
            this.achieveDay = achieveDay;
        }

        public String getAchieveAmount() {
            return achieveAmount;
        }

        public void setAchieveAmount(String achieveAmount) {
            this.achieveAmount = achieveAmount;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getActiveMonth() {
            return activeMonth;
        }

        public void setActiveMonth(String activeMonth) {
            this.activeMonth = activeMonth;
        }

        public String getActiveAmount() {
            return activeAmount;
        }

        public void setActiveAmount(String activeAmount) {
            this.activeAmount = activeAmount;
        }

        /**
         * Each string field is quoted, so an unset field prints as title='null', while isClick
         * prints bare as true or false.
         */
        @Override
        public String toString() {
            return "RuleListBean{" +
                    "title='" + title + '\'' +
                    ", sort='" + sort + '\'' +
                    ", achieveDay='" + achieveDay + '\'' +
                    ", achieveAmount='" + achieveAmount + '\'' +
                    ", rewardAmount='" + rewardAmount + '\'' +
                    ", key='" + key + '\'' +
                    ", activeMonth='" + activeMonth + '\'' +
                    ", activeAmount='" + activeAmount + '\'' +
                    ", isClick=" + isClick +
                    '}';
        }
    }
}
