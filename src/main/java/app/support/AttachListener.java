/*
 * Callback for the content frame layout that holds on to the compat delegate it is created with.
 */
package app.support;

import androidx.appcompat.widget.ContentFrameLayout;

public final class AttachListener implements ContentFrameLayout.a_2 {
    public final CompatDelegate host;

    public AttachListener(final CompatDelegate host) {
        this.host = host;
    }
}
