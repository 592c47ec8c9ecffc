package app.platform;

/**
 * Adapts a CloseHandler to the a_2 callback; a() disposes the handler.
 */
public final class ActionForwarder implements f4.a_2 {
    public final CloseHandler closeHandler;

    public ActionForwarder(CloseHandler closeHandler) {
        this.closeHandler = closeHandler;
    }

    @Override
    public final void a() {
        this.closeHandler.dispose();
    }
}
