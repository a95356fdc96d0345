/*
 * Maps a charm level or an influence level to the resource id of its badge image in R.mipmap. Each
 * method tests the level against 1 through 30, one value at a time, and returns the matching id,
 * or 0 when nothing matches. The class holds no state, so any instance gives the same results.
 */
package com.alronix.future.utils;

import com.alronix.future.R;

/**
 * 获取等级图片
 */
public class GetLevelUtils {
    /**
     * For example, level 12 fails the first eleven tests, matches the twelfth and returns
     * R.mipmap.ic_charm_tweteen; level 31, 0 or any negative number skips every branch.
     */
    public int getCharmImage(int mCharmLevel) {
        // 0 stays the result when no branch matches; Android never uses 0 as a valid resource id,
        // so callers can test for it before showing an image.
        int mCharmImage = 0;
        if (mCharmLevel == 1) {
            // These ids come from the generated R class, so their numeric values can change
            // between builds; store the level, not the id.
            mCharmImage = R.mipmap.ic_charm_one;
        } else if (mCharmLevel == 2) {
            mCharmImage = R.mipmap.ic_charm_two;
        } else if (mCharmLevel == 3) {
            mCharmImage = R.mipmap.ic_charm_three;
        } else if (mCharmLevel == 4) {
            mCharmImage = R.mipmap.ic_charm_four;
        } else if (mCharmLevel == 5) {
            mCharmImage = R.mipmap.ic_charm_five;
        } else if (mCharmLevel == 6) {
            mCharmImage = R.mipmap.ic_charm_six;
        } else if (mCharmLevel == 7) {
            mCharmImage = R.mipmap.ic_charm_seven;
        } else if (mCharmLevel == 8) {
            mCharmImage = R.mipmap.ic_charm_eight;
        } else if (mCharmLevel == 9) {
            mCharmImage = R.mipmap.ic_charm_nine;
        } else if (mCharmLevel == 10) {
            mCharmImage = R.mipmap.ic_charm_ten;
        } else if (mCharmLevel == 11) {
            mCharmImage = R.mipmap.ic_charm_eleven;
        } else if (mCharmLevel == 12) {
            // Resource names are used exactly as declared in R; renaming an image file changes its
            // R.mipmap field and this line then fails to compile.
            mCharmImage = R.mipmap.ic_charm_tweteen;
        } else if (mCharmLevel == 13) {
            mCharmImage = R.mipmap.ic_charm_thirteen;
        } else if (mCharmLevel == 14) {
            mCharmImage = R.mipmap.ic_charm_fourteen;
        } else if (mCharmLevel == 15) {
            mCharmImage = R.mipmap.ic_charm_fifteen;
        } else if (mCharmLevel == 16) {
            mCharmImage = R.mipmap.ic_charm_sixteen;
        } else if (mCharmLevel == 17) {
            mCharmImage = R.mipmap.ic_charm_seveteen;
        } else if (mCharmLevel == 18) {
            mCharmImage = R.mipmap.ic_charm_eighteen;
        } else if (mCharmLevel == 19) {
            mCharmImage = R.mipmap.ic_charm_ninteen;
        } else if (mCharmLevel == 20) {
            mCharmImage = R.mipmap.ic_charm_twenty;
        } else if (mCharmLevel == 21) {
            mCharmImage = R.mipmap.ic_charm_twentyone;
        } else if (mCharmLevel == 22) {
            mCharmImage = R.mipmap.ic_charm_twentytwo;
        } else if (mCharmLevel == 23) {
            mCharmImage = R.mipmap.ic_charm_twentythree;
        } else if (mCharmLevel == 24) {
            mCharmImage = R.mipmap.ic_charm_twentyfour;
        } else if (mCharmLevel == 25) {
            mCharmImage = R.mipmap.ic_charm_twentyfive;
        } else if (mCharmLevel == 26) {
            mCharmImage = R.mipmap.ic_charm_twentysix;
        } else if (mCharmLevel == 27) {
            mCharmImage = R.mipmap.ic_charm_twentyseven;
        } else if (mCharmLevel == 28) {
            mCharmImage = R.mipmap.ic_charm_twentyeight;
        } else if (mCharmLevel == 29) {
            mCharmImage = R.mipmap.ic_charm_twentynine;
        } else if (mCharmLevel == 30) {
            // To extend the range, add a branch here with its image resource, and do the same in
            // getInfluenceImage.
            mCharmImage = R.mipmap.ic_charm_thirty;
        }
        // At most one branch can run, since each compares exact equality with a different level.
        return mCharmImage;
    }

    /**
     * Same lookup as getCharmImage over the ic_influence images, with the same 1 to 30 range and 0
     * for anything else; for example, 5 returns R.mipmap.ic_influence_five.
     */
    public int getInfluenceImage(int mCharmLevel) {
        // Default returned for levels outside 1 to 30.
        int mCharmImage = 0;
        if (mCharmLevel == 1) {
            mCharmImage = R.mipmap.ic_influence_one;
        } else if (mCharmLevel == 2) {
            mCharmImage = R.mipmap.ic_influence_two;
        } else if (mCharmLevel == 3) {
            mCharmImage = R.mipmap.ic_influence_three;
        } else if (mCharmLevel == 4) {
            mCharmImage = R.mipmap.ic_influence_four;
        } else if (mCharmLevel == 5) {
            mCharmImage = R.mipmap.ic_influence_five;
        } else if (mCharmLevel == 6) {
            mCharmImage = R.mipmap.ic_influence_six;
        } else if (mCharmLevel == 7) {
            mCharmImage = R.mipmap.ic_influence_seven;
        } else if (mCharmLevel == 8) {
            mCharmImage = R.mipmap.ic_influence_eight;
        } else if (mCharmLevel == 9) {
            mCharmImage = R.mipmap.ic_influence_nine;
        } else if (mCharmLevel == 10) {
            mCharmImage = R.mipmap.ic_influence_ten;
        } else if (mCharmLevel == 11) {
            mCharmImage = R.mipmap.ic_influence_eleven;
        } else if (mCharmLevel == 12) {
            mCharmImage = R.mipmap.ic_influence_tweteen;
        } else if (mCharmLevel == 13) {
            mCharmImage = R.mipmap.ic_influence_thirteen;
        } else if (mCharmLevel == 14) {
            mCharmImage = R.mipmap.ic_influence_fourteen;
        } else if (mCharmLevel == 15) {
            mCharmImage = R.mipmap.ic_influence_fifteen;
        } else if (mCharmLevel == 16) {
            mCharmImage = R.mipmap.ic_influence_sixteen;
        } else if (mCharmLevel == 17) {
            mCharmImage = R.mipmap.ic_influence_seveteen;
        } else if (mCharmLevel == 18) {
            mCharmImage = R.mipmap.ic_influence_eighteen;
        } else if (mCharmLevel == 19) {
            mCharmImage = R.mipmap.ic_influence_ninteen;
        } else if (mCharmLevel == 20) {
            mCharmImage = R.mipmap.ic_influence_twenty;
        } else if (mCharmLevel == 21) {
            mCharmImage = R.mipmap.ic_influence_twentyone;
        } else if (mCharmLevel == 22) {
            mCharmImage = R.mipmap.ic_influence_twentytwo;
        } else if (mCharmLevel == 23) {
            mCharmImage = R.mipmap.ic_influence_twentythree;
        } else if (mCharmLevel == 24) {
            mCharmImage = R.mipmap.ic_influence_twentyfour;
        } else if (mCharmLevel == 25) {
            mCharmImage = R.mipmap.ic_influence_twentyfive;
        } else if (mCharmLevel == 26) {
            mCharmImage = R.mipmap.ic_influence_twentysix;
        } else if (mCharmLevel == 27) {
            mCharmImage = R.mipmap.ic_influence_twentyseven;
        } else if (mCharmLevel == 28) {
            mCharmImage = R.mipmap.ic_influence_twentyeight;
        } else if (mCharmLevel == 29) {
            mCharmImage = R.mipmap.ic_influence_twentynine;
        } else if (mCharmLevel == 30) {
            // Level 30 is the top of the range; 30 returns this id and 31 falls through to 0.
            mCharmImage = R.mipmap.ic_influence_thrity;
        }
        return mCharmImage;
    }
}
