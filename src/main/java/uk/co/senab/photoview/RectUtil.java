/*
 * Computes on-screen rectangles for images shown in ImageViews, either for one view or for each
 * ImageView that is a direct child of a ViewGroup. Each rectangle starts from the view's global
 * visible rect. It is then shifted by the image matrix translation, and its size is the drawable
 * bounds times the matrix scale.
 */
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class RectUtil {

    /**
     * 获取 ViewGroup 中所有子 ImageView 的 Drawable 的矩形列表
     *
     * @param rootView View
     * @return List<Rect>，没有子 View 时返回 null
     */
    public static List<Rect> getContentViewsDrawableRects(ViewGroup rootView) {
        int childCount = rootView.getChildCount();
        // Returns null rather than an empty list when there are no children, so callers must check
        // for null.
        if (childCount <= 0) {
            return null;
        }
        List<Rect> rects = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View view = rootView.getChildAt(i);
            // Children that are not ImageViews are skipped, and an ImageView with no drawable adds
            // a null entry, so the list may hold nulls.
            if (view instanceof ImageView) {
                Rect rect = RectUtil
                        .getDrawableBoundsInView((ImageView) view);
                rects.add(rect);
            }
        }
        return rects;
    }

    /**
     * 获得ImageView的Drawable的矩形类
     *
     * @param imageView ImageView
     * @return Rect
     */
    public static Rect getDrawableBoundsInView(ImageView imageView) {
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        Rect r = new Rect();
        imageView.getGlobalVisibleRect(r);
        Rect bounds = drawable.getBounds();
        Matrix matrix = imageView.getImageMatrix();
        // If the matrix is null the values stay zero, so no translation is added and the
        // zero-scale checks below fall back to a scale of 1.
        float[] tmpArr = new float[9];
        if (matrix != null) {
            matrix.getValues(tmpArr);
        }
        r.left += (int) tmpArr[Matrix.MTRANS_X];
        r.top += (int) tmpArr[Matrix.MTRANS_Y];
        // For example, with left 100, translate x 20, drawable width 200 and scale 0.5, left
        // becomes 120 and right becomes 120 + 100 = 220.
        r.right = (int) (r.left + bounds.width() *
                (tmpArr[Matrix.MSCALE_X] == 0 ? 1 : tmpArr[Matrix.MSCALE_X]));
        r.bottom = (int) (r.top + bounds.height() *
                (tmpArr[Matrix.MSCALE_Y] == 0 ? 1 : tmpArr[Matrix.MSCALE_Y]));
        return r;
    }
}
