/*
 * Wraps the value registry from the startup context for ValueRegistryRecorder and stores the
 * supplier it returns under "proxykey59". The runtime synthetic-bean task picks it up there and
 * turns it into a bean function, so this task must run before that one.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ValueRegistryRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ValueRegistryProcessor$valueRegistry295811999 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ValueRegistryProcessor.valueRegistry");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        Object valueRegistry = startupContext.getValue("io.quarkus.value.registry.ValueRegistry");
        RuntimeValue valueRegistryValue = new RuntimeValue(valueRegistry);
        ValueRegistryRecorder recorder = new ValueRegistryRecorder(valueRegistryValue);
        // A new recorder is built here, so this task and the runtime-info task each wrap the same
        // context value separately.
        Object valueRegistrySupplier = recorder.valueRegistry();
        startupContext.putValue("proxykey59", valueRegistrySupplier);
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
