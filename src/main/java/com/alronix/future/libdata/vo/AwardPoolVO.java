/*
 * Holds two lists of EggPool entries, one under gold and one under silver, each set and read
 * independently; either is null until set.
 */
package com.alronix.future.libdata.vo;

import java.util.List;

public class AwardPoolVO {

    private List<EggPool> gold;
    private List<EggPool> silver;

    public List<EggPool> getGold() {
        return gold;
    }

    public void setGold(List<EggPool> gold) {
        this.gold = gold;
    }

    public List<EggPool> getSilver() {
        return silver;
    }

    public void setSilver(List<EggPool> silver) {
        this.silver = silver;
    }


}
