package io.quarkus.runner.recorded;

import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Optional;

/**
 * Static-init task that stores the JacksonSupport supplier under "proxykey71", which
 * SyntheticBeansProcessor.initStatic wraps as the JacksonSupport bean.
 */
public class JacksonProcessor$jacksonSupport implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        // No property naming strategy is configured, so the Optional is empty.
        startupContext.putValue("proxykey71", new JacksonRecorder().supplier(Optional.empty()));
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
