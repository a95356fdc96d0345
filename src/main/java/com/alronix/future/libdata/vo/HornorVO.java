/*
 * An honour page: glory entries, each with its own list of privileges, plus two medal lists. In
 * MedalVO the worn flag can change, the show flag can only be set, and the award flag is
 * read-only.
 */
package com.alronix.future.libdata.vo;

import com.alronix.future.libcommon.base.BaseVo;

import java.util.List;

public class HornorVO extends BaseVo {
    private List<GloryVOsBean> gloryVOs;
    /**
     * Both medal lists share MedalVO; the award list is held separately from the general one.
     */
    private List<MedalVO> medalVOs;
    private List<MedalVO> awardMedalVOs;

    public List<GloryVOsBean> getGloryVOs() {
        return gloryVOs;
    }

    public List<MedalVO> getMedalVOs() {
        return medalVOs;
    }

    public List<MedalVO> getAwardMedalVOs() {
        return awardMedalVOs;
    }

    public static class GloryVOsBean extends BaseVo {
        private String name;
        private String largePictureUrl;
        /**
         * Display prompt text for this glory, held as given.
         */
        private String cueWords;
        private List<MedalPrivilegeVOsBean> medalPrivilegeVOs;

        public String getName() {
            return name;
        }

        public String getLargePictureUrl() {
            return largePictureUrl;
        }

        public String getCueWords() {
            return cueWords;
        }

        public List<MedalPrivilegeVOsBean> getMedalPrivilegeVOs() {
            return medalPrivilegeVOs;
        }

        public static class MedalPrivilegeVOsBean extends BaseVo {
            private String name;
            private String icon;
            private String content;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * A single medal. adorn marks whether it is worn and can be changed locally.
     */
    public static class MedalVO extends BaseVo {
        private long id;
        private String largePictureUrl;
        private boolean adorn;
        private boolean award;
        private boolean show;

        public long getId() {
            return id;
        }

        public String getLargePictureUrl() {
            return largePictureUrl;
        }

        public boolean isAdorn() {
            return adorn;
        }

        public void setAdorn(boolean adorn) {
            this.adorn = adorn;
        }

        public boolean isAward() {
            return award;
        }

        /**
         * There is no matching getter in this class.
         */
        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
