/*
 * A CoordinatorLayout behavior that keeps a vertical offset on its child across layouts.
 * onLayoutChild lays the child out through the overridable layoutChild and creates a
 * ViewOffsetHelper on the first pass. It records the new position in the helper, reapplies the
 * helper's offset, then applies any pending offset once.
 */
package ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper viewOffsetHelper;
    /**
     * Zero means nothing is pending; a nonzero value is applied on the next layout and then reset
     * to zero.
     */
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getOffset() {
        // Returns 0 until the first layout creates the helper.
        return this.viewOffsetHelper != null ? this.viewOffsetHelper.offsetTop : 0;
    }

    public int getTopAndBottomOffset() {
        return getOffset();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }

        // Remember the laid-out position, then re-apply the current offset on top of it.
        ViewOffsetHelper helper = this.viewOffsetHelper;
        View view = helper.view;
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();
        this.viewOffsetHelper.applyOffsets();
        if (this.pendingOffset != 0) {
            this.viewOffsetHelper.setTopAndBottomOffset(this.pendingOffset);
            this.pendingOffset = 0;
        }

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
