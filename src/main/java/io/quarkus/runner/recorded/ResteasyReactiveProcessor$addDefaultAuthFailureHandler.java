package io.quarkus.runner.recorded;

import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Stores under "proxykey53" the filter that finalizeRouter puts at priority 199, so that
 * authentication failures reach the REST layer. It reads the deployment from "proxykey125", so
 * ResteasyReactiveProcessor.setupDeployment must run first.
 */
public class ResteasyReactiveProcessor$addDefaultAuthFailureHandler implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyReactiveProcessor.addDefaultAuthFailureHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        Object deployment = startupContext.getValue("proxykey125");
        startupContext.putValue("proxykey53",
                new ResteasyReactiveRecorder().defaultAuthFailureHandler((RuntimeValue) deployment, false));
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
