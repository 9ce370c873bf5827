/*
 * Starts the HTTP server during startup. It builds a VertxHttpRecorder from the HTTP, management
 * and shutdown config plus the context's value registry, then calls startServer on it. It reads
 * the supplier under "proxykey75", the ShutdownContext and the supplier under "proxykey44" from
 * the shared startup context, and stores nothing back. Any Throwable thrown while building the
 * recorder or starting the server is rethrown as is through rethrow, so a checked exception
 * reaches deploy's caller without a throws clause.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$openSocket1873327713 implements io.quarkus.runtime.StartupTask {

    @SuppressWarnings("unchecked")
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] arguments) {
        java.lang.Object httpBuildTimeConfig;
        java.lang.Object managementBuildTimeConfig;
        java.lang.Object httpConfig;
        java.lang.Object managementConfig;
        java.lang.Object shutdownConfig;
        java.lang.Object valueRegistry;
        httpBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
        managementBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        httpConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        managementConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class, "quarkus.management");
        shutdownConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        valueRegistry = context.getValue("io.quarkus.value.registry.ValueRegistry");
        // The try covers both the recorder constructor and startServer.
        try {
            // Passes NORMAL launch mode, a new empty ArrayList and the fixed flags false, true,
            // false, true, in positional order. The ShutdownContext is fetched from the context by
            // its class name.
            new io.quarkus.vertx.http.runtime.VertxHttpRecorder((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig) httpBuildTimeConfig, ((io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig) managementBuildTimeConfig), new io.quarkus.runtime.RuntimeValue(httpConfig), new io.quarkus.runtime.RuntimeValue(managementConfig), new io.quarkus.runtime.RuntimeValue(shutdownConfig), new io.quarkus.runtime.RuntimeValue(valueRegistry)).startServer(((java.util.function.Supplier) context.getValue("proxykey75")), ((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")), io.quarkus.runtime.LaunchMode.NORMAL, false, true, ((java.util.function.Supplier) context.getValue("proxykey44")), new java.util.ArrayList(), false, true);
        } catch (Throwable ex) {
            // startServer throws a checked IOException; rethrow lets it escape unwrapped.
            throw rethrow(ex);
        }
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
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so t is thrown unchanged, while the compiler sees
        // only T. The RuntimeException return type lets callers write throw rethrow(ex); the
        // method never returns normally.
        throw (T) t;
    }

}
