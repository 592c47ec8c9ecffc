/*
 * Provider that builds a new TransportServices on each get call from the module's context and a
 * TransportRuntime drawn from the given ContextServiceFactory. Each call therefore also builds a
 * fresh runtime.
 */
package app.transport;

import android.content.Context;

public final class ExtendedServiceFactory implements b9.b_2{
    public final nz.a_2<Context> contextProvider;
    public final nz.a_2<TransportRuntime> creationContextProvider;

    public ExtendedServiceFactory(b9.c_2 module, ContextServiceFactory creationContextProvider){
        contextProvider=module;
        this.creationContextProvider=creationContextProvider;
    }

    @Override
    public Object get(){
        Context context=contextProvider.get();
        TransportRuntime  creationContext=creationContextProvider.get();
        return new TransportServices(context, creationContext);
    }

}
