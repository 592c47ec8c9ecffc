package app.platform;

import androidx.customview.poolingcontainer.PoolingContainerListener;

/**
 * Adapts a CloseHandler to the pooling-container listener; onRelease() disposes the handler.
 */
public final class ActionForwarder implements PoolingContainerListener {
    public final CloseHandler closeHandler;

    public ActionForwarder(CloseHandler closeHandler) {
        this.closeHandler = closeHandler;
    }

    @Override
    public final void onRelease() {
        this.closeHandler.dispose();
    }
}
