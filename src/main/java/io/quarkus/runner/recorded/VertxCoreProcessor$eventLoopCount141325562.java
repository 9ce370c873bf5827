/*
 * Startup task that builds a VertxCoreRecorder from the vertx, thread-pool and shutdown mappings.
 * It stores the result of calculateEventLoopThreads under "proxykey44". Apart from setting the
 * step name, it reads nothing from the context, so it has no ordering need on other tasks' values.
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

public class VertxCoreProcessor$eventLoopCount141325562 implements StartupTask {
    @Override
    public void deploy(final StartupContext context) {
        // The step name is set before deploy_0 runs.
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        // The mappings are cast to SmallRyeConfig to reach getConfigMapping; this cast throws if
        // the global config is another implementation.
        VertxConfiguration runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        ShutdownConfig shutdownConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        RuntimeValue<VertxConfiguration> vertxConfigValue = new RuntimeValue(runtimeConfig);

        RuntimeValue<ThreadPoolConfig> threadPoolConfigValue = new RuntimeValue(threadConfig);

        RuntimeValue<ShutdownConfig> shutdownConfigValue = new RuntimeValue(shutdownConfig);

        VertxCoreRecorder recorder = new VertxCoreRecorder(vertxConfigValue,
                threadPoolConfigValue, shutdownConfigValue);

        // The result is stored as an Object; a reader of "proxykey44" casts it back to the type
        // calculateEventLoopThreads returns.
        context.putValue("proxykey44", recorder.calculateEventLoopThreads());
    }

    /**
     * Empty argument array handed by deploy to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
