/*
 * Builds the main executor at startup. It reads the thread-pool configuration mapping, wraps it
 * for ExecutorRecorder, and calls setupRunTime with the shutdown context plus the thread factory
 * and context handler found under "proxykey42" and "proxykey62". The result goes under
 * "proxykey66", which the context-propagation and runtime synthetic-bean tasks read, so this task
 * must run before them.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.concurrent.ThreadFactory;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        // The cast requires the active configuration to be a SmallRyeConfig; any other
        // implementation fails here with ClassCastException.
        Object threadPoolConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        RuntimeValue threadPoolConfigValue = new RuntimeValue(threadPoolConfig);
        ExecutorRecorder recorder = new ExecutorRecorder(threadPoolConfigValue);
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object threadFactory = startupContext.getValue("proxykey42");
        Object contextHandler = startupContext.getValue("proxykey62");
        // The launch mode is fixed to NORMAL rather than read from the startup context.
        Object executor = recorder.setupRunTime((ShutdownContext) shutdownContext, LaunchMode.NORMAL, (ThreadFactory) threadFactory, (ContextHandler) contextHandler);
        startupContext.putValue("proxykey66", executor);
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
