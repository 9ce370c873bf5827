/*
 * Startup task that builds a VertxCoreRecorder from the vertx, thread-pool and shutdown config
 * mappings. It stores the thread factory the recorder creates under "proxykey42". The config must
 * be read before the recorder exists, because its constructor takes the three wrapped mappings and
 * createThreadFactory is then called on that recorder.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
    @Override
    public void deploy(final StartupContext context) {
        // The step name is set before deploy_0 so the context holds it during the work.
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        // Any exception from getConfigMapping ends the task before anything is stored under
        // "proxykey42".
        VertxConfiguration runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        ShutdownConfig shutdownConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        RuntimeValue<VertxConfiguration> vertxConfigValue = new RuntimeValue(runtimeConfig);

        RuntimeValue<ThreadPoolConfig> threadPoolConfigValue = new RuntimeValue(threadConfig);

        RuntimeValue<ShutdownConfig> shutdownConfigValue = new RuntimeValue(shutdownConfig);

        // The recorder keeps the three RuntimeValue wrappers that createThreadFactory runs
        // against.
        VertxCoreRecorder recorder = new VertxCoreRecorder(vertxConfigValue,
                threadPoolConfigValue, shutdownConfigValue);

        // Launch mode is fixed to NORMAL, so the factory is created for that mode only.
        context.putValue("proxykey42", recorder.createThreadFactory(LaunchMode.NORMAL));
    }

    /**
     * Empty argument array handed by deploy to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
