/*
 * Reads the runtime and build-time mappings under the quarkus.http prefix from the current config
 * and gives both to an HttpSecurityRecorder. It then keeps the bean supplier the recorder returns
 * for a later task. It relies on ApplicationImpl having set the config, with both mappings
 * registered, before the tasks run.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Stores the BasicAuthenticationMechanism supplier under "proxykey49", which
 * SyntheticBeansProcessor.initRuntime wraps as a bean.
 */
public class HttpSecurityProcessor$initBasicAuth implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        VertxHttpConfig httpConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxHttpConfig.class, "quarkus.http");
        VertxHttpBuildTimeConfig httpBuildTimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http");
        // The runtime mapping goes in wrapped in a RuntimeValue, the build-time mapping as it is.
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(new RuntimeValue<>(httpConfig), httpBuildTimeConfig);
        startupContext.putValue("proxykey49", recorder.basicAuthenticationMechanismBean());
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
