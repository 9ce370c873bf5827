/*
 * Startup task that builds a VertxCoreRecorder without reading any configuration and stores the
 * object returned by detector() under "proxykey47".
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {
    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        // Unlike the other tasks, the three holders use the no-argument constructor and no
        // ConfigProvider lookup takes place; detector() is the only call made on this recorder.
        RuntimeValue<VertxConfiguration> vertxConfigValue = new RuntimeValue();

        RuntimeValue<ThreadPoolConfig> threadPoolConfigValue = new RuntimeValue();

        RuntimeValue<ShutdownConfig> shutdownConfigValue = new RuntimeValue();

        VertxCoreRecorder recorder = new VertxCoreRecorder(vertxConfigValue,
                threadPoolConfigValue, shutdownConfigValue);

        // Nothing is read from the context here; only the step name is set before this put.
        context.putValue("proxykey47", recorder.detector());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
