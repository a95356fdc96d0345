// Stand-in for SVGAPlayer (not served; its renderer is not rebuilt): a parsed animation, which holds nothing here.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
