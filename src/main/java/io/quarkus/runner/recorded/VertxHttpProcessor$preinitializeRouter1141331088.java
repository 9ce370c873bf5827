/*
 * Creates the main router and a Mutiny router from it during startup, and stores them in the
 * shared startup context under "proxykey80" and "proxykey81". initializeRouter adds the "/api"
 * routes to the router under "proxykey80". finalizeRouter mounts the framework router on it and
 * passes both values on, so this task has to run before both of them. The main router is built by
 * VertxHttpRecorder.initializeRouter from the supplier stored under "proxykey75".
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements io.quarkus.runtime.StartupTask {

    @SuppressWarnings("unchecked")
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] arguments) {
        java.lang.Object httpBuildTimeConfig;
        java.lang.Object managementBuildTimeConfig;
        java.lang.Object httpConfig;
        java.lang.Object managementConfig;
        java.lang.Object shutdownConfig;
        java.lang.Object valueRegistry;
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder;
        java.lang.Object router;
        httpBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
        managementBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        httpConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        managementConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class, "quarkus.management");
        shutdownConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        valueRegistry = context.getValue("io.quarkus.value.registry.ValueRegistry");
        recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig) httpBuildTimeConfig, ((io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig) managementBuildTimeConfig), new io.quarkus.runtime.RuntimeValue(httpConfig), new io.quarkus.runtime.RuntimeValue(managementConfig), new io.quarkus.runtime.RuntimeValue(shutdownConfig), new io.quarkus.runtime.RuntimeValue(valueRegistry));
        // The same recorder then derives the Mutiny router from this one.
        router = recorder.initializeRouter(((java.util.function.Supplier) context.getValue("proxykey75")));
        // Must be stored before createMutinyRouter, which reads the main router back from the
        // context by this key instead of using the local variable.
        context.putValue("proxykey80", router);
        // The variable router is reused: from here it holds the Mutiny router, and the main router
        // stays reachable only through "proxykey80".
        router = recorder.createMutinyRouter(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey80")));
        // finalizeRouter reads this key back as its Mutiny router argument.
        context.putValue("proxykey81", router);
    }

    /**
     * Empty array; deploy_0 ignores its arguments parameter.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {
        };
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        // Names the running build step before deploy_0 does any work.
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

}
