/*
 * Groups two lists, one of report entries and one of banner entries. Each list's element type is a
 * static class nested in this file. The outer object only stores the list references: a getter
 * returns the exact list that was set, so changes made through either reference are seen by both.
 * Both lists are null until their setters run, so readers must check for null before iterating.
 */
package com.zalmelio.ctchaonao.model;

import java.util.List;

public class HomeBanner {

    /**
     * The element type is the nested ReportListEntity, not ReportModel, so these entries must be
     * converted before use where a ReportModel is expected.
     */
    private List<ReportListEntity> reportList;
    /**
     * Banner elements carry an orderIndex, but nothing here sorts the list by it, so elements stay
     * in the order the list was set with.
     */
    private List<BannerListEntity> bannerList;
    public List<ReportListEntity> getReportList() {
        return reportList;
    }
    public void setReportList(List<ReportListEntity> reportList) {
        this.reportList = reportList;
    }
    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * This class is static and nested, so it can be built without an outer HomeBanner. Its fields
     * match those of ReportModel except amountFinanced, amountInvested, shareTransferRatio, joined
     * and entriesNum. Neither type extends the other, so one cannot be passed where the other is
     * expected.
     */
    public static class ReportListEntity {
        private int id;
        private int status;
        /**
         * The score is held as an int, so this entity can hold whole-number scores only.
         */
        private int averageScore;
        private int codeId;
        private String codeValue;
        private String industry;
        private int industryHeat;
        private String city;
        /**
         * Unlike the numeric rating fields beside it, this is a String, so it defaults to null
         * rather than 0.
         */
        private String accessToFinancing;
        private int foundingTeam;
        private String name;
        private int founderFinancialFinancingAbility;
        private int organizationalEffectiveness;
        private int reviewStatus;
        private int productRating;
        private String logo;
        private String subIndustry;
        private int valuation;
        private String description;
        /**
         * This is a primitive boolean, so it defaults to false. Its accessor is isVideoStatus, per
         * the JavaBeans rule for primitive booleans.
         */
        private boolean videoStatus;
        /**
         * This is an int rather than a boolean, so values other than 0 and 1 can be stored; the
         * class does not restrict them.
         */
        private int likeOrNot;
        public String getCodeValue() {
            return codeValue;
        }
        public void setCodeValue(String codeValue) {
            this.codeValue = codeValue;
        }
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAverageScore() {
            return averageScore;
        }
        public void setAverageScore(int averageScore) {
            this.averageScore = averageScore;
        }
        public int getCodeId() {
            return codeId;
        }
        public void setCodeId(int codeId) {
            this.codeId = codeId;
        }
        public String getIndustry() {
            return industry;
        }
        public void setIndustry(String industry) {
            this.industry = industry;
        }
        public int getIndustryHeat() {
            return industryHeat;
        }
        public void setIndustryHeat(int industryHeat) {
            this.industryHeat = industryHeat;
        }
        public String getCity() {
            return city;
        }
        public void setCity(String city) {
            this.city = city;
        }
        public String getAccessToFinancing() {
            return accessToFinancing;
        }
        public void setAccessToFinancing(String accessToFinancing) {
            this.accessToFinancing = accessToFinancing;
        }
        public int getFoundingTeam() {
            return foundingTeam;
        }
        public void setFoundingTeam(int foundingTeam) {
            this.foundingTeam = foundingTeam;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public int getFounderFinancialFinancingAbility() {
            return founderFinancialFinancingAbility;
        }
        public void setFounderFinancialFinancingAbility(int founderFinancialFinancingAbility) {
            this.founderFinancialFinancingAbility = founderFinancialFinancingAbility;
        }
        public int getOrganizationalEffectiveness() {
            return organizationalEffectiveness;
        }
        public void setOrganizationalEffectiveness(int organizationalEffectiveness) {
            this.organizationalEffectiveness = organizationalEffectiveness;
        }
        public int getReviewStatus() {
            return reviewStatus;
        }
        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }
        public int getProductRating() {
            return productRating;
        }
        public void setProductRating(int productRating) {
            this.productRating = productRating;
        }
        public String getLogo() {
            return logo;
        }
        public void setLogo(String logo) {
            this.logo = logo;
        }
        public String getSubIndustry() {
            return subIndustry;
        }
        public void setSubIndustry(String subIndustry) {
            this.subIndustry = subIndustry;
        }
        public int getValuation() {
            return valuation;
        }
        public void setValuation(int valuation) {
            this.valuation = valuation;
        }
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public boolean isVideoStatus() {
            return videoStatus;
        }
        public void setVideoStatus(boolean videoStatus) {
            this.videoStatus = videoStatus;
        }
        public int getLikeOrNot() {
            return likeOrNot;
        }
        public void setLikeOrNot(int likeOrNot) {
            this.likeOrNot = likeOrNot;
        }

    }

    /**
     * Static nested entry for banner elements: an id, an int type, an imgUrl string and an
     * orderIndex, each settable on its own.
     */
    public static class BannerListEntity {
        private int id;
        /**
         * This is a plain int, and the class defines no fixed set of allowed values for it; an
         * unset entry reports 0.
         */
        private int type;
        /**
         * This is null until set, and the class does not check its format.
         */
        private String imgUrl;
        /**
         * This starts at 0, so two banners never given an orderIndex tie at 0.
         */
        private int orderIndex;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public int getOrderIndex() {
            return orderIndex;
        }
        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
    }
}
