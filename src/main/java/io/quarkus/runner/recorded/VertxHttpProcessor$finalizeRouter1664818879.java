/*
 * Assembles the final HTTP routing during startup. It mounts the framework router onto the main
 * router under "/q/", builds a list of prioritized filters and hands everything to
 * VertxHttpRecorder.finalizeRouter. It relies on values that other tasks put into the shared
 * context: the main and Mutiny routers ("proxykey80", "proxykey81") from preinitializeRouter, the
 * framework router ("proxykey129") from initializeRouter, the body handler ("proxykey51") and the
 * CORS handler ("proxykey122"). Those tasks therefore have to run first. The graceful shutdown
 * handler it creates is stored under "proxykey131" and read back from the context by the final
 * call.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$finalizeRouter1664818879 implements io.quarkus.runtime.StartupTask {

    @SuppressWarnings("unchecked")
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] arguments) {
        java.lang.Object httpBuildTimeConfig;
        java.lang.Object managementBuildTimeConfig;
        java.lang.Object httpConfig;
        java.lang.Object managementConfig;
        java.lang.Object shutdownConfig;
        java.lang.Object valueRegistry;
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder;
        java.lang.Object gracefulShutdownHandler;
        java.lang.Object mainRouter;
        java.lang.Object frameworkRouter;
        java.util.List filters;
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter filter;
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter corsFilter;
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter failureFilter;
        java.util.List managementFilters;
        java.lang.Object liveReloadConfig;
        java.util.Optional emptyOptional;
        java.util.function.BooleanSupplier[] conditions;
        java.lang.Object logBuildTimeConfig;
        java.util.List tasks;
        httpBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
        managementBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        httpConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        managementConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class, "quarkus.management");
        shutdownConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        valueRegistry = context.getValue("io.quarkus.value.registry.ValueRegistry");
        // Unlike the single-use recorders in the other tasks, this one recorder instance serves
        // every call below.
        recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig) httpBuildTimeConfig, ((io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig) managementBuildTimeConfig), new io.quarkus.runtime.RuntimeValue(httpConfig), new io.quarkus.runtime.RuntimeValue(managementConfig), new io.quarkus.runtime.RuntimeValue(shutdownConfig), new io.quarkus.runtime.RuntimeValue(valueRegistry));
        // Must be stored before the final finalizeRouter call, because that call fetches it from
        // the context by "proxykey131" instead of using this local variable.
        gracefulShutdownHandler = recorder.createGracefulShutdownHandler();
        context.putValue("proxykey131", gracefulShutdownHandler);
        mainRouter = context.getValue("proxykey80");
        frameworkRouter = context.getValue("proxykey129");
        // Attaches the framework router, which holds the health routes, at the "/q/" prefix. A
        // route registered there with path "/health" is then reached as "/q/health".
        recorder.mountFrameworkRouter(((io.quarkus.runtime.RuntimeValue) mainRouter), ((io.quarkus.runtime.RuntimeValue) frameworkRouter), "/q/");
        // Filters applied to the main router, ordered by priority
        filters = new java.util.ArrayList(3);
        filter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        filter.setFailureHandler(false);
        // Handler taken from the context under "proxykey53".
        filter.setHandler(((io.vertx.core.Handler) context.getValue("proxykey53")));
        // The priority values decide the order in which the filters run. This filter uses a
        // literal 199, while the other two use named SecurityHandlerPriorities constants.
        filter.setPriority(199);
        filters.add(filter);
        corsFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        corsFilter.setFailureHandler(false);
        // The CORS handler stored by the cors task.
        corsFilter.setHandler(((io.vertx.core.Handler) context.getValue("proxykey122")));
        corsFilter.setPriority(io.quarkus.vertx.http.runtime.security.SecurityHandlerPriorities.CORS);
        filters.add(corsFilter);
        // This is the only filter marked as a failure handler. Its priority, AUTH_FAILURE_HANDLER,
        // is Integer.MIN_VALUE + 1, the lowest value short of the minimum.
        failureFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        failureFilter.setFailureHandler(true);
        // Handler taken from the context under "proxykey127".
        failureFilter.setHandler(((io.vertx.core.Handler) context.getValue("proxykey127")));
        failureFilter.setPriority(io.quarkus.vertx.http.runtime.security.SecurityHandlerPriorities.AUTH_FAILURE_HANDLER);
        filters.add(failureFilter);
        // The management interface gets no filters; an empty list is passed, not null.
        managementFilters = new java.util.ArrayList();
        // Like the log config below, this mapping is read only to feed the final call.
        liveReloadConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.runtime.LiveReloadConfig.class, "quarkus.live-reload");
        // One empty Optional instance fills two Optional parameters of finalizeRouter: the sixth
        // and the last.
        emptyOptional = java.util.Optional.empty();
        // Zero-length array, so no BooleanSupplier conditions are supplied.
        conditions = new java.util.function.BooleanSupplier[0];
        logBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.runtime.logging.LogBuildTimeConfig.class, "quarkus.log");
        // Starts empty and is handed to finalizeRouter as a mutable list.
        tasks = new java.util.ArrayList();
        // The wiring arguments are the main router ("proxykey80"), the Mutiny router
        // ("proxykey81"), the framework router ("proxykey129"), root path "/", framework root
        // "/q/" and NORMAL launch mode. The body handler comes from "proxykey51", and the shutdown
        // value from "proxykey131" is cast to GracefulShutdownFilter. The supplier under
        // "proxykey75" and the executor under "proxykey66" also come from the context. Three slots
        // receive null.
        recorder.finalizeRouter(((java.util.function.Consumer) context.getValue("proxykey124")), filters, managementFilters, ((java.util.function.Supplier) context.getValue("proxykey75")), (io.quarkus.runtime.LiveReloadConfig) liveReloadConfig, emptyOptional, ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey80")), ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey81")), ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey129")), null, "/", "/q/", io.quarkus.runtime.LaunchMode.NORMAL, (conditions), ((io.vertx.core.Handler) context.getValue("proxykey51")), ((io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) context.getValue("proxykey131")), ((java.util.concurrent.Executor) context.getValue("proxykey66")), ((io.quarkus.runtime.logging.LogBuildTimeConfig) logBuildTimeConfig), null, null, tasks, emptyOptional);
    }

    /**
     * Empty array; deploy_0 takes everything from config and the context.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {
        };
    }

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        // Names the running build step before deploy_0 does any work.
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

}
