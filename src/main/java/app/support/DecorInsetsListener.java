/*
 * Reacts to window insets on behalf of a compat delegate. It works out what the sub-decor would
 * fit from the incoming insets and turns that into margins on the action mode view. It also
 * creates, sizes, colors and shows or hides a guard view over the top inset. All views, scratch
 * rects and flags live on the shared delegate, so this listener only reads and updates that state.
 * The insets, with the top value possibly consumed, are then passed on to the default handling in
 * ViewSupport.
 */
package app.support;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.u1_2;

import com.belronex.taxis1010.R;

import content.ContextSupport;

import java.lang.reflect.Method;

import viewsupport.InsetsListener;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsWrapper;

/**
 * Keeps the action mode view's margins and the status bar guard in line with the window insets.
 */
public final class DecorInsetsListener implements InsetsListener {
    /**
     * Owner of the action mode view, sub-decor, guard view, scratch rects and overlay flag that
     * this listener reads and changes.
     */
    public final CompatDelegate host;

    public DecorInsetsListener(final CompatDelegate host) {
        this.host = host;
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // The incoming top value is kept so that the insets are rebuilt only when newTop ends up
        // different.
        int originalTop = insets.getInsetTop();
        CompatDelegate delegate = host;
        int newTop = insets.getInsetTop();
        View actionModeView = delegate.actionModeView;
        boolean showStatusGuard;
        // Without an action mode view using margin params, no margins are adjusted and any
        // existing guard is hidden further down.
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            // Starts true so that the not-shown branch, which zeroes topMargin, still applies the
            // params.
            boolean layoutParamsChanged = true;
            if (delegate.actionModeView.isShown()) {
                // Both scratch rects are created together, so testing one is enough; they are
                // reused on later calls instead of being allocated each time.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect rect = delegate.tempRect1;
                Rect rect2 = delegate.tempRect2;
                // rect starts as the incoming insets; it is read again after the fitting call
                // below, which also receives rect2.
                rect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
                ViewGroup subDecor = delegate.subDecor;
                if (Build.VERSION.SDK_INT >= 29) {
                    u1_2.a_2.a(subDecor, rect, rect2);
                } else {
                    // Before API 29 the hidden View method is looked up once and reused.
                    if (!u1_2.a) {
                        // The flag is set before the lookup, so a missing method is searched for
                        // only once; the method field then stays null and the invoke below is
                        // skipped on every later call.
                        u1_2.a = true;
                        try {
                            u1_2.b = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!u1_2.b.isAccessible()) {
                                u1_2.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method computeFitSystemWindows = u1_2.b;
                    if (computeFitSystemWindows != null) {
                        try {
                            computeFitSystemWindows.invoke(subDecor, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // Margins are taken from rect after the fitting call. Example: insets with top 63
                // that the call leaves unchanged give top margin 63.
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                ViewGroup viewGroup = delegate.subDecor;
                WindowInsetsWrapper rootInsets = ViewSupport.RootInsetsAccess.getRootWindowInsets(viewGroup);
                // The root insets' left and right place the guard sideways; when there are no root
                // insets, both are 0.
                int rootLeft = rootInsets == null ? 0 : rootInsets.getInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getInsetRight();
                boolean marginsChanged;
                // Params are only written when a value really changes, so repeated identical
                // insets cause no relayout.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                Context context2 = delegate.context;
                // A guard is created only when a positive top appears and none exists yet. It
                // starts GONE, is full width (-1), is as tall as the top margin, uses gravity 51,
                // and is appended as the sub-decor's last child.
                if (top > 0 && delegate.statusGuard == null) {
                    View newGuard = new View(context2);
                    delegate.statusGuard = newGuard;
                    newGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                } else {
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardLayoutParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int guardHeight = guardLayoutParams.height;
                        int topMargin = marginLayoutParams.topMargin;
                        // An existing guard is re-laid-out only when its height or side margins
                        // differ from the new values.
                        if (guardHeight != topMargin || guardLayoutParams.leftMargin != rootLeft || guardLayoutParams.rightMargin != rootRight) {
                            guardLayoutParams.height = topMargin;
                            guardLayoutParams.leftMargin = rootLeft;
                            guardLayoutParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardLayoutParams);
                        }
                    }
                }
                showStatusGuard = delegate.statusGuard != null;
                // The color is picked only while the guard is not yet visible, just before it is
                // shown. The light guard color is used when the window's system UI visibility has
                // the 8192 bit, otherwise the normal guard color.
                if (showStatusGuard && delegate.statusGuard.getVisibility() != 0) {
                    View visibleGuard = delegate.statusGuard;
                    boolean lightStatusBar = (visibleGuard.getWindowSystemUiVisibility() & 8192) != 0;
                    visibleGuard.setBackgroundColor(lightStatusBar
                            ? ContextSupport.getColor(context2, R.color.abc_decor_view_status_guard_light)
                            : ContextSupport.getColor(context2, R.color.abc_decor_view_status_guard));
                }
                // Unless the action mode overlays content, a present guard takes over the top
                // inset, so the top passed on becomes 0; in the example, 63 becomes 0.
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0;
                }
                layoutParamsChanged = marginsChanged;
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
            } else {
                layoutParamsChanged = false;
                showStatusGuard = false;
            }
            if (layoutParamsChanged) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        // Every path ends here: the guard is made VISIBLE when the branch above decided so, and
        // GONE otherwise.
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            statusGuard.setVisibility(showStatusGuard ? 0 : 8);
        }
        // Insets are rebuilt only when the top changed; left, right and bottom are copied
        // unchanged.
        if (originalTop != newTop) {
            insets = insets.replaceInsets(insets.getInsetLeft(), newTop, insets.getInsetRight(), insets.getInsetBottom());
        }
        return ViewSupport.onApplyWindowInsets(view, insets);
    }
}
