/*
 * Startup task that builds a VertxCoreRecorder from the vertx, thread-pool and shutdown config
 * mappings only to call configureQuarkusLoggerFactory on it. Nothing is read from or written to
 * the StartupContext except the step name, so this task shares no data with other tasks through
 * the context.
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

public class VertxCoreProcessor$configureLogging482997307 implements StartupTask {
    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.configureLogging");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        // The same three mappings and prefixes are read again here, because each task builds its
        // own recorder.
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
        // The recorder is dropped after this call; whatever it changes lies outside the context.
        recorder.configureQuarkusLoggerFactory();
    }

    /**
     * Empty argument array handed by deploy to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
