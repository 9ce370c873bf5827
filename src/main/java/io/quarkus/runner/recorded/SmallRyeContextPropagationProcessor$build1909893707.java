/*
 * Configures SmallRye context propagation from the executor that the thread-pool task stores under
 * "proxykey66" and from the shutdown context. It then stores the managed executor built by the
 * recorder under "proxykey73". It must run after the thread-pool task and before the runtime
 * synthetic-bean task, which reads "proxykey73".
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        Object executor = startupContext.getValue("proxykey66");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureRuntime((ExecutorService) executor, (ShutdownContext) shutdownContext);
        // The executor key is read a second time rather than reusing the local; configureRuntime
        // never receives the startup context, so both reads see the same stored value.
        startupContext.putValue("proxykey73",
                recorder.initializeManagedExecutor((ExecutorService) startupContext.getValue("proxykey66")));
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
