/*
 * Holds a view's laid-out position and a desired top offset, and moves the view so its top sits
 * offsetTop below layoutTop with no horizontal shift.
 */
package ui.behavior;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Example: layoutTop 100, current top 110 and offsetTop 30 move the view by 30 - 10 = 20,
        // which puts its top at 130.
        int topDiff = this.offsetTop - (this.view.getTop() - this.layoutTop);
        this.view.offsetTopAndBottom(topDiff);
        // The horizontal offset is always zero.
        int leftDiff = 0 - (this.view.getLeft() - this.layoutLeft);
        this.view.offsetLeftAndRight(leftDiff);
    }

    public final boolean setTopAndBottomOffset(int offset) {
        if (this.offsetTop != offset) {
            this.offsetTop = offset;
            this.applyOffsets();
            return true;
        } else {
            return false;
        }
    }
}
