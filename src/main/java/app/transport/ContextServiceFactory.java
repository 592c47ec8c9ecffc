/*
 * Provider that builds a new TransportRuntime on each get call. It takes a context from the module
 * and two clock providers that are fixed in the constructor.
 */
package app.transport;

import android.content.Context;

public final class ContextServiceFactory implements b9.b_2 {
    public final nz.a_2<Context> contextProvider;
    public final nz.a_2<i9.a_2> uptimeClockProvider;
    public final nz.a_2<i9.a_2> wallClockProvider;

    @Override
    public Object get(){
        Context context = contextProvider.get();
        i9.a_2 uptimeClock = uptimeClockProvider.get();
        i9.a_2 wallClock = wallClockProvider.get();
        return new TransportRuntime(context, uptimeClock, wallClock);
    }

    public ContextServiceFactory(b9.c_2 module) {
        // The module itself serves as the context provider.
        this.contextProvider=module;
        this.uptimeClockProvider=i9.b_2.a_2.a;
        this.wallClockProvider=i9.c_2.a_2.a;
    }
}
