/*
 * Builds the HTTP request-body handler during startup and stores it in the shared startup context
 * under "proxykey51". The finalizeRouter task reads that key back and passes the value as its
 * body-handler argument, so this task has to run first. deploy records the step name and then
 * calls deploy_0 with an empty argument array. deploy_0 reads five config mappings and the value
 * registry, builds a VertxHttpRecorder from them and asks it for the handler.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$bodyHandler1176441513 implements io.quarkus.runtime.StartupTask {

    @SuppressWarnings("unchecked")
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] arguments) {
        java.lang.Object httpBuildTimeConfig;
        java.lang.Object managementBuildTimeConfig;
        java.lang.Object httpConfig;
        java.lang.Object managementConfig;
        java.lang.Object shutdownConfig;
        java.lang.Object valueRegistry;
        java.lang.Object bodyHandler;
        // The "quarkus.http" prefix is mapped twice here: once to the build-time type and, a few
        // lines down, to the runtime type VertxHttpConfig.
        httpBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
        managementBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        httpConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        managementConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class, "quarkus.management");
        shutdownConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        // The value registry comes from the startup context, keyed by its class name, and not from
        // configuration.
        valueRegistry = context.getValue("io.quarkus.value.registry.ValueRegistry");
        // Runtime config objects are wrapped in RuntimeValue, while the two build-time mappings
        // are passed as they are. The recorder serves only this one createBodyHandler call and is
        // not kept.
        bodyHandler = new io.quarkus.vertx.http.runtime.VertxHttpRecorder((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig) httpBuildTimeConfig, ((io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig) managementBuildTimeConfig), new io.quarkus.runtime.RuntimeValue(httpConfig), new io.quarkus.runtime.RuntimeValue(managementConfig), new io.quarkus.runtime.RuntimeValue(shutdownConfig), new io.quarkus.runtime.RuntimeValue(valueRegistry)).createBodyHandler();
        // finalizeRouter reads this key back as its body-handler argument.
        context.putValue("proxykey51", bodyHandler);
    }

    /**
     * Returns an empty array; deploy_0 never reads its arguments parameter.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {
        };
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        // Names the running build step before deploy_0 does any work.
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, $quarkus$createArray());
    }

}
