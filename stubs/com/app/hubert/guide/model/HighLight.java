// Stand-in for NewbieGuide (not served): a view left undimmed on a guide page, in a shape.
package com.app.hubert.guide.model;

import android.view.View;

/**
 * Only two of NewbieGuide's shapes exist here; its rectangle shapes are missing.
 */
public class HighLight {
    public enum Shape {
        CIRCLE, OVAL
    }

    public final View view;
    public final Shape shape;

    HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }
}
