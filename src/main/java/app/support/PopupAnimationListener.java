/*
 * Animation listener for the delegate's action mode view. On start it makes the view visible and
 * asks the view's parent to reapply insets, because insets handling depends on whether that view
 * is shown. On end it restores full alpha, detaches itself from the delegate's fade animator and
 * clears that field.
 */
package app.support;

import android.view.View;

import common.MultiAdapter;

import viewsupport.ViewSupport;

public final class PopupAnimationListener extends MultiAdapter {
    public final CompatDelegate host;

    public PopupAnimationListener(final CompatDelegate host) {
        super(0);
        this.host = host;
    }

    @Override
    public final void onAnimationStart() {
        CompatDelegate delegate = host;
        delegate.actionModeView.setVisibility(0);
        if (delegate.actionModeView.getParent() instanceof View) {
            View view = (View) delegate.actionModeView.getParent();
            ViewSupport.InsetsDispatch.requestApplyInsets(view);
        }
    }

    @Override
    public final void onAnimationEnd() {
        CompatDelegate delegate = host;
        delegate.actionModeView.setAlpha(1.0f);
        delegate.fadeAnimator.setListener(null);
        delegate.fadeAnimator = null;
    }
}
