/*
 * Startup task that reads the vertx, thread-pool and shutdown config mappings, wraps each in a
 * RuntimeValue and builds a VertxCoreRecorder from them. It then configures Vert.x with the
 * executor and ShutdownContext found in the shared StartupContext. The result, and the main and
 * boss suppliers, go back into the context under "proxykey75", "proxykey76" and "proxykey77".
 * Whatever stores "proxykey66" and the ShutdownContext must do so before deploy runs, or the
 * recorder receives what the context returns for a missing key.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build216427889 implements StartupTask {
    @Override
    public void deploy(final StartupContext context) {
        // The step name is set first, so the context holds it while deploy_0 does the work.
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        // Each mapping comes from the global MicroProfile config, cast to SmallRyeConfig to reach
        // getConfigMapping; the prefix string picks the properties bound to each interface.
        VertxConfiguration runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ThreadPoolConfig.class, "quarkus.thread-pool");
        ShutdownConfig shutdownConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(ShutdownConfig.class, "quarkus.shutdown");
        // The raw RuntimeValue constructor wraps each mapping, so the recorder gets holders rather
        // than the config objects.
        RuntimeValue<VertxConfiguration> vertxConfigValue = new RuntimeValue(runtimeConfig);

        RuntimeValue<ThreadPoolConfig> threadPoolConfigValue = new RuntimeValue(threadConfig);

        RuntimeValue<ShutdownConfig> shutdownConfigValue = new RuntimeValue(shutdownConfig);

        VertxCoreRecorder recorder = new VertxCoreRecorder(vertxConfigValue,
                threadPoolConfigValue, shutdownConfigValue);
        // "proxykey66" is read twice: cast here to ScheduledExecutorService and below to
        // ExecutorService, so the stored object must pass this cast or this line throws
        // ClassCastException.
        recorder.wrapMainExecutorForMutiny((ScheduledExecutorService) context.getValue("proxykey66"));
        // Launch mode is fixed to NORMAL. Three fresh empty lists are passed.
        context.putValue("proxykey75", recorder.configureVertx(
                LaunchMode.NORMAL,
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                (ExecutorService) context.getValue("proxykey66")));
        // Both suppliers come from the same recorder after configureVertx and are stored under
        // their own keys.
        context.putValue("proxykey76", recorder.mainSupplier());
        context.putValue("proxykey77", recorder.bossSupplier());
    }

    /**
     * A new empty array on each call, passed by deploy to deploy_0 as args.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
