/*
 * A CoordinatorLayout behavior that sizes and positions a child below an AppBarLayout, which the
 * subclass picks from the child's dependencies. onMeasureChild gives a match- or wrap-height child
 * the parent's height plus an overlap allowance, minus the bar's height. layoutChild then places
 * the child under the bar's bottom edge, moves it up by a clamped overlap, and records the
 * resulting offset. If no bar is found, both steps fall back to the parent's default handling. The
 * inherited onLayoutChild calls layoutChild before applying the scroll offset.
 */
package ui.behavior;

import androidx.core.math.MathUtils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.List;

import androidx.core.view.WindowInsetsCompat;

public abstract class AppBarDependentBehavior extends ViewOffsetBehavior<View> {
    /**
     * Scratch rectangles reused on every layout: childRect holds the available area, and outRect
     * holds the rectangle after gravity is applied.
     */
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    public int maxOffset;
    /**
     * Distance from the app bar's bottom to the child's top after the last layout; it is zero when
     * no app bar was found.
     */
    public int layoutOffset = 0;

    public AppBarDependentBehavior() {
    }

    public AppBarDependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning null makes both measuring and layout fall back to the parent's defaults.
     */
    public abstract AppBarLayout findAppBarLayout(List dependencies);

    public float getOverlapRatio(View child) {
        return 1.0F;
    }

    /**
     * onMeasureChild passes the app bar here, so by default the overlap allowance equals the bar's
     * measured height.
     */
    public int getOverlapHeight(View child) {
        return child.getMeasuredHeight();
    }

    // Measures the child to fill the space left below the app bar.
    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; a child with a fixed height is left to the
        // parent's normal measuring, which the false result signals.
        if (childLpHeight == -1 || childLpHeight == -2) {
            AppBarLayout dependency = this.findAppBarLayout(parent.getDependencies(child));
            if (dependency != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A zero size falls back to the parent's current height; otherwise the top and
                // bottom system insets are added back when the bar fits system windows.
                if (availableHeight > 0) {
                    if (dependency.getFitsSystemWindows()) {
                        WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
                        if (parentInsets != null) {
                            availableHeight += parentInsets.getSystemWindowInsetTop() + parentInsets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    availableHeight = parent.getHeight();
                }

                // Example: available height 1000 and a bar 200 tall give 1000 + 200 = 1200. An
                // ordinary behavior subtracts the bar and measures the child at 1000, while a
                // SearchBar scrolling behavior keeps 1200 and moves the child up by 200 instead.
                int height = availableHeight + this.getOverlapHeight(dependency);
                int dependencyHeight = dependency.getMeasuredHeight();
                if (((Object) this) instanceof SearchBar.ScrollingViewBehavior) {
                    child.setTranslationY((float) (-dependencyHeight));
                } else {
                    child.setTranslationY(0.0F);
                    height -= dependencyHeight;
                }

                // MATCH_PARENT gets exactly this height; WRAP_CONTENT gets at most this height.
                int heightMode = childLpHeight == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                return true;
            }
        }

        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        AppBarLayout dependency = this.findAppBarLayout(parent.getDependencies(child));
        if (dependency != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int parentLeft = parent.getPaddingLeft() + lp.leftMargin;
            // The area starts at the bar's bottom, and its bottom extends past the parent's height
            // by the same amount, so it is as tall as the parent minus the bottom padding and the
            // vertical margins.
            int parentTop = dependency.getBottom() + lp.topMargin;
            int parentRight = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
            int parentBottom = parent.getHeight() + dependency.getBottom() - parent.getPaddingBottom() - lp.bottomMargin;
            Rect parentRect = this.childRect;
            parentRect.set(parentLeft, parentTop, parentRight, parentBottom);
            WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            // Horizontal insets are taken off only when the parent fits system windows and the
            // child does not.
            if (parentInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                parentRect.left += parentInsets.getSystemWindowInsetLeft();
                parentRect.right -= parentInsets.getSystemWindowInsetRight();
            }

            Rect out = this.outRect;
            int absoluteGravity = lp.gravity;
            if (absoluteGravity == 0) {
                // START | TOP
                absoluteGravity = 8388659;
            }

            Gravity.apply(absoluteGravity, child.getMeasuredWidth(), child.getMeasuredHeight(), parentRect, out, layoutDirection);
            int overlapPixels = 0;
            // With maxOffset at zero there is no shift. Otherwise, for example, ratio 0.5 and
            // maxOffset 40 move the child up by 20, and the shift is clamped to 0..maxOffset.
            if (this.maxOffset != 0) {
                float ratio = this.getOverlapRatio(dependency);
                overlapPixels = MathUtils.clamp((int) (ratio * (float) this.maxOffset), 0, this.maxOffset);
            }

            child.layout(out.left, out.top - overlapPixels, out.right, out.bottom - overlapPixels);
            // Example: bar bottom 200, top margin 16 and TOP gravity give out.top 216 and
            // layoutOffset 16; the overlap shift is not counted.
            this.layoutOffset = out.top - dependency.getBottom();
        } else {
            parent.onLayoutChild(child, layoutDirection);
            this.layoutOffset = 0;
        }

    }
}
