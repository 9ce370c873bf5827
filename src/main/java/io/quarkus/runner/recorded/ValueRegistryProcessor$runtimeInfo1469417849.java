/*
 * Wraps the value registry from the startup context for ValueRegistryRecorder and loads the HTTP
 * server class by name. It asks the recorder for runtime information about that class and stores
 * the result under "proxykey57" for the runtime synthetic-bean task. Any failure propagates
 * unwrapped through rethrow.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ValueRegistryRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ValueRegistryProcessor$runtimeInfo1469417849 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ValueRegistryProcessor.runtimeInfo");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        try {
            Object valueRegistry = startupContext.getValue("io.quarkus.value.registry.ValueRegistry");
            RuntimeValue valueRegistryValue = new RuntimeValue(valueRegistry);
            ValueRegistryRecorder recorder = new ValueRegistryRecorder(valueRegistryValue);
            // Loading by name with the context class loader, with initialization requested, throws
            // the checked ClassNotFoundException when the class is absent, which is why the body
            // sits in a try block.
            Class httpServerClass = Class.forName("io.quarkus.vertx.http.HttpServer", true, Thread.currentThread().getContextClassLoader());
            Object runtimeInfo = recorder.runtimeInfo(httpServerClass);
            startupContext.putValue("proxykey57", runtimeInfo);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions need no
        // declaration, and the erased cast cannot fail.
        throw (T) t;
    }
}
