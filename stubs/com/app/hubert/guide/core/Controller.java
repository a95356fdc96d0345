// Stand-in for NewbieGuide (not served): shows the guide's pages one after another over the activity, dimmed around the highlighted views.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private final Builder mBuilder;
    private GuideLayout mLayout;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    void show() {
        SharedPreferences prefs = mBuilder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        // A null or empty label is not rejected here and is used as the preference key;
        // NewbieGuide's builder throws when setLabel was not called.
        if (mBuilder.pages.isEmpty() || (!mBuilder.alwaysShow && prefs.getBoolean(mBuilder.label, false))) {
            return;
        }
        prefs.edit().putBoolean(mBuilder.label, true).apply();
        ViewGroup parent = mBuilder.anchor instanceof FrameLayout
                ? (ViewGroup) mBuilder.anchor : mBuilder.activity.findViewById(android.R.id.content);
        mLayout = new GuideLayout(mBuilder.activity);
        mLayout.setClickable(true);
        parent.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    private void showPage(int index) {
        GuidePage page = mBuilder.pages.get(index);
        mLayout.page = page;
        mLayout.removeAllViews();
        View content = LayoutInflater.from(mBuilder.activity).inflate(page.getLayoutResId(), mLayout, false);
        mLayout.addView(content);
        View.OnClickListener next = v -> {
            if (index + 1 < mBuilder.pages.size()) {
                showPage(index + 1);
            } else {
                remove();
            }
        };
        for (int id : page.getClickToDismissIds()) {
            View view = content.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        mLayout.setOnClickListener(page.isEverywhereCancelable() ? next : null);
        mLayout.invalidate();
        if (mBuilder.onPageChangedListener != null) {
            mBuilder.onPageChangedListener.onPageChanged(index);
        }
    }

    /**
     * Private here, so the guide closes only through its own clicks; NewbieGuide's Controller has
     * a public remove for callers.
     */
    private void remove() {
        ((ViewGroup) mLayout.getParent()).removeView(mLayout);
        if (mBuilder.onGuideChangedListener != null) {
            mBuilder.onGuideChangedListener.onRemoved(this);
        }
    }

    private static final class GuideLayout extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GuidePage page;

        GuideLayout(Context context) {
            super(context);
            mPaint.setColor(0xb2000000);
        }

        /** Dims everything but the page's highlights, then draws the page. */
        @Override
        protected void dispatchDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.INVERSE_WINDING);
            int[] origin = new int[2];
            int[] at = new int[2];
            getLocationInWindow(origin);
            for (HighLight highLight : page.getHighLights()) {
                highLight.view.getLocationInWindow(at);
                RectF rect = new RectF(at[0] - origin[0], at[1] - origin[1],
                        at[0] - origin[0] + highLight.view.getWidth(), at[1] - origin[1] + highLight.view.getHeight());
                if (highLight.shape == HighLight.Shape.CIRCLE) {
                    path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
                } else {
                    path.addOval(rect, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, mPaint);
            super.dispatchDraw(canvas);
        }
    }
}
