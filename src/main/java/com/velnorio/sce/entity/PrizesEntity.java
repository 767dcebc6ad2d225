package com.velnorio.sce.entity;

/**
 * A match prize: the rank and what it wins.
 */
public class PrizesEntity {

    private String rank;
    private String prize;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
