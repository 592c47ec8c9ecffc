/*
 * Shows the delegate's action mode popup anchored to the action mode view, then makes that view
 * appear. Any fade still running is cancelled first. When a fade is used, it starts from alpha 0
 * and its animator is stored on the delegate so a later run can cancel it. The listener shows the
 * view when the fade starts; when it ends, the listener restores full alpha, detaches itself and
 * clears the stored animator. Otherwise the view is shown at once.
 */
package app.support;

import android.view.View;

import common.MultiAdapter;

import viewsupport.ViewAnimator;
import viewsupport.ViewSupport;

public final class PopupShowRunnable implements Runnable {
    public final CompatDelegate host;

    public PopupShowRunnable(final CompatDelegate host) {
        this.host = host;
    }

    @Override
    public final void run() {
        CompatDelegate delegate = host;
        delegate.actionModePopup.showAtLocation(delegate.actionModeView, 55, 0, 0);
        ViewAnimator previousAnimator = delegate.fadeAnimator;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        // Fade in only once the sub-decor is installed and laid out.
        boolean shouldAnimate = false;
        if (delegate.subDecorInstalled) {
            View view = delegate.subDecor;
            if (view != null && view.isLaidOut()) {
                shouldAnimate = true;
            }
        }
        if (shouldAnimate) {
            delegate.actionModeView.setAlpha(0.0f);
            ViewAnimator animator = ViewSupport.animate(delegate.actionModeView);
            animator.alpha(1.0f);
            delegate.fadeAnimator = animator;
            animator.setListener(new MultiAdapter(0) {
                @Override
                public final void onAnimationStart() {
                    PopupShowRunnable.this.host.actionModeView.setVisibility(0);
                }

                @Override
                public final void onAnimationEnd() {
                    PopupShowRunnable self = PopupShowRunnable.this;
                    self.host.actionModeView.setAlpha(1.0f);
                    CompatDelegate delegate = self.host;
                    delegate.fadeAnimator.setListener(null);
                    delegate.fadeAnimator = null;
                }
            });
            return;
        }
        // Immediate show: alpha is reset to 1 in case an earlier, cancelled fade left it lower.
        delegate.actionModeView.setAlpha(1.0f);
        delegate.actionModeView.setVisibility(0);
    }
}
