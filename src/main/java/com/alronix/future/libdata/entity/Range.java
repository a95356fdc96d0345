/*
 * Holder for a list of RangeVO entries kept in the field rank.
 */
package com.alronix.future.libdata.entity;

import com.alronix.future.libdata.vo.RangeVO;

import java.util.ArrayList;
import java.util.List;

public class Range {

    /**
     * Starts as an empty list, so getRank returns non-null until setRank is given null.
     */
    List<RangeVO> rank = new ArrayList<>();

    public List<RangeVO> getRank() {
        return rank;
    }

    public void setRank(List<RangeVO> rank) {
        this.rank = rank;
    }
}
