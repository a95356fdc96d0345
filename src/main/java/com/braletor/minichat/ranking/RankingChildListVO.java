/*
 * Value object that holds a list of ranking subcategory entries.
 */
package com.braletor.minichat.ranking;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.ArrayList;

public class RankingChildListVO extends BaseVo {
    /**
     * Starts empty, so getList returns a non-null list unless setList stores null.
     */
    private ArrayList<RankingChildVO> list = new ArrayList<RankingChildVO>();
    public RankingChildListVO() {
        super();
    }
    public ArrayList<RankingChildVO> getList() {
        return list;
    }

    public void setList(ArrayList<RankingChildVO> list) {
        this.list = list;
    }
}
