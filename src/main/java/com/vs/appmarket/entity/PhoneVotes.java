/*
 * Plain data holder for a phone's voting results: total hits, vote count, per-area scores for
 * design, features and performance, and a percentage.
 */
package com.vs.appmarket.entity;

public class PhoneVotes {

    /**
     * The boxed types let every field stay null when no value was set.
     */
    private Integer totalHits;
    private Integer votes;
    private Double votesDesign;
    private Double votesFeatures;
    /**
     * Kept as text, unlike the numeric scores; nothing here parses or formats it.
     */
    private String votesPercent;
    private Double votesPerformance;

    public Integer getTotalHits() {
        return totalHits;
    }

    public Integer getVotes() {
        return votes;
    }

    public Double getVotesDesign() {
        return votesDesign;
    }

    public Double getVotesFeatures() {
        return votesFeatures;
    }

    public String getVotesPercent() {
        return votesPercent;
    }

    public Double getVotesPerformance() {
        return votesPerformance;
    }

    public void setTotalHits(Integer totalHits) {
        this.totalHits = totalHits;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }

    public void setVotesDesign(Double votesDesign) {
        this.votesDesign = votesDesign;
    }

    public void setVotesFeatures(Double votesFeatures) {
        this.votesFeatures = votesFeatures;
    }

    public void setVotesPercent(String votesPercent) {
        this.votesPercent = votesPercent;
    }

    public void setVotesPerformance(Double votesPerformance) {
        this.votesPerformance = votesPerformance;
    }

}
