/*
 * Holds one report record as private fields, each with a getter and setter and no logic between
 * them. Its fields have the same names and types as HomeBanner.ReportListEntity, plus
 * amountFinanced, amountInvested, shareTransferRatio, joined and entriesNum. Every field starts at
 * 0, false or null until its setter runs, and setters accept any value.
 */
package com.zalmelio.ctchaonao.model;

public class ReportModel {
    /**
     * This is a String, unlike the int rating fields that follow, so an unset value is null rather
     * than 0.
     */
    private String accessToFinancing;
    /**
     * This is held as an int, so amounts are whole numbers no larger than Integer.MAX_VALUE
     * (2147483647).
     */
    private int amountFinanced;
    private int amountInvested;
    /**
     * This is an int average, so a score such as 82.5 can only be stored after whoever sets it has
     * made it a whole number.
     */
    private int averageScore;
    private int foundingTeam;
    private int founderFinancialFinancingAbility;
    private int organizationalEffectiveness;
    private String city;
    /**
     * codeId and codeValue are set separately, and nothing here keeps them consistent with each
     * other.
     */
    private int codeId;
    private String codeValue;
    private int id;
    private String industry;
    private int industryHeat;
    /**
     * This is an int, not a boolean, so any integer can be stored; nothing here limits it to two
     * values.
     */
    private int likeOrNot;
    /**
     * The logo is stored as a string only; the class neither loads it nor checks it.
     */
    private String logo;
    private String name;
    private int reviewStatus;
    /**
     * This is an int ratio with no stated unit or range; the class neither scales nor bounds it.
     */
    private int shareTransferRatio;
    private int status;
    private String subIndustry;
    private int valuation;
    /**
     * This is a primitive boolean defaulting to false. Its getter is isVideoStatus, following the
     * JavaBeans pattern for primitive booleans.
     */
    private boolean videoStatus;
    private int productRating;
    private String description;
    /**
     * Its getter is isJoined, and a record never given a value reads as false, the same as an
     * explicit false.
     */
    private boolean joined;//参加类型(true-参加,false-未参加)
    /**
     * This starts at 0, so an unset count and a real count of zero look the same.
     */
    private int entriesNum;//参评数

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public int getAmountInvested() {
        return amountInvested;
    }

    public void setAmountInvested(int amountInvested) {
        this.amountInvested = amountInvested;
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

    public int getShareTransferRatio() {
        return shareTransferRatio;
    }

    public void setShareTransferRatio(int shareTransferRatio) {
        this.shareTransferRatio = shareTransferRatio;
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

    public int getAmountFinanced() {
        return amountFinanced;
    }

    public void setAmountFinanced(int amountFinanced) {
        this.amountFinanced = amountFinanced;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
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

    public int getEntriesNum() {
        return entriesNum;
    }

    public void setEntriesNum(int entriesNum) {
        this.entriesNum = entriesNum;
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
}
