/*
 * Creates the framework router and registers the SmallRye health endpoints on it, then registers
 * two "/api" routes on the main router. The framework router comes from
 * VertxHttpRecorder.initializeRouter and is stored under "proxykey129" before any route is added,
 * because each health addRoute call fetches it back by that key. finalizeRouter later mounts it
 * under "/q/". The "/api" routes go onto the main router that preinitializeRouter stored under
 * "proxykey80", so that task has to run first. Each route pairs a BasicRoute, given its path and
 * sometimes a name or order, with a new handler instance and HandlerType.NORMAL.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$initializeRouter1170558285 implements io.quarkus.runtime.StartupTask {

    @SuppressWarnings("unchecked")
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] arguments) {
        java.lang.Object httpBuildTimeConfig;
        java.lang.Object managementBuildTimeConfig;
        java.lang.Object httpConfig;
        java.lang.Object managementConfig;
        java.lang.Object shutdownConfig;
        java.lang.Object valueRegistry;
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder;
        java.lang.Object frameworkRouter;
        io.quarkus.vertx.http.runtime.BasicRoute healthRoute;
        io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler healthHandler;
        io.quarkus.vertx.http.runtime.BasicRoute livenessRoute;
        io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler livenessHandler;
        io.quarkus.vertx.http.runtime.BasicRoute readinessRoute;
        io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler readinessHandler;
        io.quarkus.vertx.http.runtime.BasicRoute groupRoute;
        io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler groupHandler;
        io.quarkus.vertx.http.runtime.BasicRoute individualGroupRoute;
        io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler individualGroupHandler;
        io.quarkus.vertx.http.runtime.BasicRoute wellnessRoute;
        io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler wellnessHandler;
        io.quarkus.vertx.http.runtime.BasicRoute startupRoute;
        io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler startupHandler;
        io.quarkus.vertx.http.runtime.BasicRoute apiRoute;
        io.quarkus.vertx.http.runtime.BasicRoute apiWildcardRoute;
        httpBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
        managementBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        httpConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        managementConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class, "quarkus.management");
        shutdownConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        valueRegistry = context.getValue("io.quarkus.value.registry.ValueRegistry");
        recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig) httpBuildTimeConfig, ((io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig) managementBuildTimeConfig), new io.quarkus.runtime.RuntimeValue(httpConfig), new io.quarkus.runtime.RuntimeValue(managementConfig), new io.quarkus.runtime.RuntimeValue(shutdownConfig), new io.quarkus.runtime.RuntimeValue(valueRegistry));
        // Uses the same supplier key, "proxykey75", that preinitializeRouter, finalizeRouter and
        // openSocket read.
        frameworkRouter = recorder.initializeRouter(((java.util.function.Supplier) context.getValue("proxykey75")));
        // Must be stored before the routes below, because each of their addRoute calls reads this
        // router back from the context by this key.
        context.putValue("proxykey129", frameworkRouter);
        healthRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        // The name carries the full "/q/health" path, while the path is relative. The "/q/" part
        // is added when finalizeRouter mounts this router under "/q/".
        healthRoute.setName("/q/health");
        healthRoute.setPath("/health");
        healthHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        // Health routes go onto the framework router from "proxykey129", not onto the main router.
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), healthRoute, healthHandler, io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        livenessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        livenessRoute.setName("/q/health/live");
        livenessRoute.setPath("/health/live");
        livenessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), livenessRoute, livenessHandler, io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        readinessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        readinessRoute.setName("/q/health/ready");
        readinessRoute.setPath("/health/ready");
        readinessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), readinessRoute, readinessHandler, io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        groupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        groupRoute.setName("/q/health/group");
        groupRoute.setPath("/health/group");
        groupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        // This route matches the exact "/health/group" path; the next one handles paths below it.
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), groupRoute, groupHandler, io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        individualGroupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        individualGroupRoute.setName("/q/health/group/");
        individualGroupRoute.setPath("/health/group/*");
        individualGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler();
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), individualGroupRoute, individualGroupHandler, io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        wellnessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        wellnessRoute.setName("/q/health/well");
        wellnessRoute.setPath("/health/well");
        wellnessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), wellnessRoute, wellnessHandler, io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        startupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        startupRoute.setName("/q/health/started");
        startupRoute.setPath("/health/started");
        startupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        // The last health route. The routes that follow leave the framework router.
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), startupRoute, startupHandler, io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        // The /api routes set an explicit order of 20500 and no name, whereas each health route
        // sets a name and leaves order unset.
        apiRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        apiRoute.setOrder(20500);
        apiRoute.setPath("/api");
        // The handler under "proxykey126" is registered at the top level of the main router
        // ("proxykey80"), so it is not behind the "/q/" prefix.
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey80")), apiRoute, ((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) context.getValue("proxykey126")), io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
        apiWildcardRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        apiWildcardRoute.setOrder(20500);
        apiWildcardRoute.setPath("/api/*");
        recorder.addRoute(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey80")), apiWildcardRoute, ((io.vertx.core.Handler<io.vertx.ext.web.RoutingContext>) context.getValue("proxykey126")), io.quarkus.vertx.http.runtime.HandlerType.NORMAL);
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
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

}
