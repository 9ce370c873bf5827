package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.Set;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Builds the default route for the files under META-INF/resources and stores it under
 * "proxykey124", which finalizeRouter applies to the main router.
 */
public class StaticResourcesProcessor$runtimeInit implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        VertxHttpBuildTimeConfig httpBuildTimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http");
        VertxHttpConfig httpConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxHttpConfig.class, "quarkus.http");
        StaticResourcesRecorder recorder = new StaticResourcesRecorder(httpBuildTimeConfig, new RuntimeValue<>(httpConfig));
        // The files shipped under src/main/resources/META-INF/resources; any other path goes on to
        // the next route. Add a path here when a file is added there.
        startupContext.putValue("proxykey124", recorder.start(Set.of("/index.html")));
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
