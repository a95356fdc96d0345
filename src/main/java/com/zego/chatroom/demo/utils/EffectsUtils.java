/*
 * Maps level numbers to drawable resource ids for level effect images and backgrounds. The two
 * image lookups each cover levels 10 through 30, one resource per level. getBackgroundUrl compares
 * the two levels: when charmLevel is higher it uses the charm_background set, otherwise the
 * influence_background set. Within the chosen set, the deciding level's band of three picks the
 * image. Each lookup returns 0 when no level in 10 to 30 matches, so callers get 0 when no image
 * applies.
 */
package com.zego.chatroom.demo.utils;

import com.zego.chatroom.demo.R;

/**
 * Holds no state; the methods are instance methods, so callers need an instance, but any instance
 * gives the same results.
 */
public class EffectsUtils {

    /**
     * Returns the influence_texiao mipmap for a level from 10 to 30, one resource per level; e.g.
     * level 15 gives influence_texiao_fifteen, while 9 or 31 leaves imageId at 0.
     */
    public int getShiLiImage(int level){
        // 0 is the not-found result, kept when no branch matches.
        int imageId = 0;
        if (level == 10){
            imageId = R.mipmap.influence_texiao_ten;
        }else if (level == 11){
            imageId = R.mipmap.influence_texiao_eleven;
        }else if (level == 12){
            imageId = R.mipmap.influence_texiao_twelve;
        }else if (level == 13){
            imageId = R.mipmap.influence_texiao_thriteen;
        }else if (level == 14){
            imageId = R.mipmap.influence_texiao_fourteen;
        }else if (level == 15){
            imageId = R.mipmap.influence_texiao_fifteen;
        }else if (level == 16){
            imageId = R.mipmap.influence_texiao_sixteen;
        }else if (level == 17){
            imageId = R.mipmap.influence_texiao_seveteen;
        }else if (level == 18){
            imageId = R.mipmap.influence_texiao_eighteen;
        }else if (level == 19){
            imageId = R.mipmap.influence_texiao_ninteen;
        }else if (level == 20){
            imageId = R.mipmap.influence_texiao_twenty;
        }else if (level == 21){
            imageId = R.mipmap.influence_texiao_twentyone;
        }else if (level == 22){
            imageId = R.mipmap.influence_texiao_twentytwo;
        }else if (level == 23){
            imageId = R.mipmap.influence_texiao_twentythree;
        }else if (level == 24){
            imageId = R.mipmap.influence_texiao_twentyfour;
        }else if (level == 25){
            imageId = R.mipmap.influence_texiao_twentyfive;
        }else if (level == 26){
            imageId = R.mipmap.influence_texiao_twentysix;
        }else if (level == 27){
            imageId = R.mipmap.influence_texiao_twentyseven;
        }else if (level == 28){
            imageId = R.mipmap.influence_texiao_twentyeight;
        }else if (level == 29){
            imageId = R.mipmap.influence_texiao_twentynine;
        }else if (level == 30){
            imageId = R.mipmap.influence_texiao_thrity;
        }
        return imageId;
    }

    /**
     * Same mapping as getShiLiImage but to the charm_texiao mipmaps; e.g. level 22 gives
     * charm_texiao_twentytwo, and any level outside 10 to 30 returns 0.
     */
    public int getMeiLiImage(int level){
        int imageId = 0;
        if (level == 10){
            imageId = R.mipmap.charm_texiao_ten;
        }else if (level == 11){
            imageId = R.mipmap.charm_texiao_eleven;
        }else if (level == 12){
            imageId = R.mipmap.charm_texiao_twelven;
        }else if (level == 13){
            imageId = R.mipmap.charm_texiao_thriteen;
        }else if (level == 14){
            imageId = R.mipmap.charm_texiao_sourteen;
        }else if (level == 15){
            imageId = R.mipmap.charm_texiao_fifteen;
        }else if (level == 16){
            imageId = R.mipmap.charm_texiao_sixteen;
        }else if (level == 17){
            imageId = R.mipmap.charm_texiao_seveteen;
        }else if (level == 18){
            imageId = R.mipmap.charm_texiao_eighteen;
        }else if (level == 19){
            imageId = R.mipmap.charm_texiao_ninteen;
        }else if (level == 20){
            imageId = R.mipmap.charm_texiao_twenty;
        }else if (level == 21){
            imageId = R.mipmap.charm_texiao_twentyone;
        }else if (level == 22){
            imageId = R.mipmap.charm_texiao_twentytwo;
        }else if (level == 23){
            imageId = R.mipmap.charm_texiao_twentythree;
        }else if (level == 24){
            imageId = R.mipmap.charm_texiao_twentyfour;
        }else if (level == 25){
            imageId = R.mipmap.charm_texiao_twentyfive;
        }else if (level == 26){
            imageId = R.mipmap.charm_texiao_twentysix;
        }else if (level == 27){
            imageId = R.mipmap.charm_texiao_twentyseven;
        }else if (level == 28){
            imageId = R.mipmap.charm_texiao_twentyeight;
        }else if (level == 29){
            imageId = R.mipmap.charm_texiao_twentynine;
        }else if (level == 30){
            imageId = R.mipmap.charm_texiao_thrity;
        }
        return imageId;
    }

    /**
     * Picks a background by comparing the two levels, then bucketing the chosen level into seven
     * bands of three, from 10-12 up to 28-30. Worked case: charmLevel 14 and influenceLevel 20
     * take the charm < influence branch; 20 falls in 19-21, so influence_background_five is
     * returned.
     */
    public int getBackgroundUrl(int charmLevel,int influenceLevel){
        // Stays 0 when the deciding level is outside 10 to 30.
        int imageUrl = 0;
        // Equal levels use the influence set; both later branches fail for equal input, so this
        // value is kept. E.g. 25 and 25 give influence_background_seven.
        if (charmLevel == influenceLevel){
            if (influenceLevel==10||influenceLevel==11||influenceLevel==12){
                imageUrl =  R.mipmap.influence_background_two;
            }else if (influenceLevel==13||influenceLevel==14||influenceLevel==15){
                imageUrl =  R.mipmap.influence_background_three;
            }else if (influenceLevel==16||influenceLevel==17||influenceLevel==18){
                imageUrl =  R.mipmap.influence_background_four;
            }else if (influenceLevel==19||influenceLevel==20||influenceLevel==21){
                imageUrl =  R.mipmap.influence_background_five;
            }else if (influenceLevel==22||influenceLevel==23||influenceLevel==24){
                imageUrl =  R.mipmap.influence_background_six;
            }else if (influenceLevel==25||influenceLevel==26||influenceLevel==27){
                imageUrl =  R.mipmap.influence_background_seven;
            }else if (influenceLevel==28||influenceLevel==29||influenceLevel==30){
                imageUrl =  R.mipmap.influence_background_eight;
            }
        }
        // Charm ahead: the charm_background set keyed only by charmLevel. E.g. charmLevel 28 with
        // influenceLevel 12 gives charm_background_oneseven. charmLevel 31 with influenceLevel 20
        // matches no band and returns 0, even though 20 alone would map.
        if (charmLevel > influenceLevel){
            if (charmLevel==10||charmLevel==11||charmLevel==12){
                imageUrl =  R.mipmap.charm_background_one;
            }else if (charmLevel==13||charmLevel==14||charmLevel==15){
                imageUrl =  R.mipmap.charm_background_two;
            }else if (charmLevel==16||charmLevel==17||charmLevel==18){
                imageUrl =  R.mipmap.charm_background_three;
            }else if (charmLevel==19||charmLevel==20||charmLevel==21){
                imageUrl =  R.mipmap.charm_background_four;
            }else if (charmLevel==22||charmLevel==23||charmLevel==24){
                imageUrl =  R.mipmap.charm_background_five;
            }else if (charmLevel==25||charmLevel==26||charmLevel==27){
                imageUrl =  R.mipmap.charm_background_six;
            }else if (charmLevel==28||charmLevel==29||charmLevel==30){
                imageUrl =  R.mipmap.charm_background_oneseven;
            }
        }else  if (charmLevel < influenceLevel){
            if (influenceLevel==10||influenceLevel==11||influenceLevel==12){
                imageUrl =  R.mipmap.influence_background_two;
            }else if (influenceLevel==13||influenceLevel==14||influenceLevel==15){
                imageUrl =  R.mipmap.influence_background_three;
            }else if (influenceLevel==16||influenceLevel==17||influenceLevel==18){
                imageUrl =  R.mipmap.influence_background_four;
            }else if (influenceLevel==19||influenceLevel==20||influenceLevel==21){
                imageUrl =  R.mipmap.influence_background_five;
            }else if (influenceLevel==22||influenceLevel==23||influenceLevel==24){
                imageUrl =  R.mipmap.influence_background_six;
            }else if (influenceLevel==25||influenceLevel==26||influenceLevel==27){
                imageUrl =  R.mipmap.influence_background_seven;
            }else if (influenceLevel==28||influenceLevel==29||influenceLevel==30){
                imageUrl =  R.mipmap.influence_background_eight;
            }
        }
       return imageUrl;

    }
}
