/*
 * Startup task that builds a VertxCoreRecorder from the three config mappings and passes it a
 * one-element list holding the value stored under "proxykey40". The handler returned by
 * executionContextHandler is stored under "proxykey62". In this document "proxykey40" is written
 * by the dontPropagateCdiContext task, so that task must run first in the same StartupContext.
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

import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$createVertxContextHandlers911410617 implements StartupTask {
    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        VertxConfiguration runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        ShutdownConfig shutdownConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        RuntimeValue<VertxConfiguration> vertxConfigValue = new RuntimeValue(runtimeConfig);

        RuntimeValue<ThreadPoolConfig> threadPoolConfigValue = new RuntimeValue(threadConfig);

        RuntimeValue<ShutdownConfig> shutdownConfigValue = new RuntimeValue(shutdownConfig);

        // A fresh recorder for this task; only values in the context pass between tasks.
        VertxCoreRecorder recorder = new VertxCoreRecorder(vertxConfigValue,
                threadPoolConfigValue, shutdownConfigValue);
        // Capacity 1 matches the single entry added next.
        List ignoredKeysSuppliers = new ArrayList<>(1);
        // If nothing was stored under "proxykey40", whatever getValue returns for a missing key
        // becomes the one element.
        ignoredKeysSuppliers.add(
                context.getValue("proxykey40"));

        // The handler is stored as an Object for later tasks to read by key.
        context.putValue("proxykey62", recorder.executionContextHandler(ignoredKeysSuppliers));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
