/*
 * Startup task that builds a VertxCoreRecorder from the three config mappings. It stores the
 * object from getIgnoredArcContextKeysSupplier under "proxykey40". In this document the
 * createVertxContextHandlers task reads that key and passes the value on to
 * executionContextHandler, so this task must run before that one.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$dontPropagateCdiContext731300267 implements StartupTask {
    @Override
    public void deploy(final StartupContext context) {
        // The step name is set first so the context holds it while deploy_0 runs.
        context.setCurrentBuildStepName("VertxCoreProcessor.dontPropagateCdiContext");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        // The mapping lookups match the other tasks; each task reads them anew for its own
        // recorder.
        VertxConfiguration runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        ShutdownConfig shutdownConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        RuntimeValue<VertxConfiguration> vertxConfigValue = new RuntimeValue(runtimeConfig);

        RuntimeValue<ThreadPoolConfig> threadPoolConfigValue = new RuntimeValue(threadConfig);

        RuntimeValue<ShutdownConfig> shutdownConfigValue = new RuntimeValue(shutdownConfig);

        // No recorder instance is shared between tasks, only what is put into the context.
        VertxCoreRecorder recorder = new VertxCoreRecorder(vertxConfigValue,
                threadPoolConfigValue, shutdownConfigValue);

        // The returned object is stored as is; the context-handler task wraps it in a one-element
        // list.
        context.putValue("proxykey40", recorder.getIgnoredArcContextKeysSupplier());
    }

    /**
     * Empty argument array handed by deploy to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
