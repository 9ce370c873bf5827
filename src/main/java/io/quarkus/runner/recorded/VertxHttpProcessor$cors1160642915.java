/*
 * Creates the CORS handler from the runtime HTTP config during startup and stores it in the
 * startup context under "proxykey122". finalizeRouter wraps it in a SimpleFilter with CORS
 * priority, so this task must run before that one.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$cors1160642915 implements io.quarkus.runtime.StartupTask {

    @SuppressWarnings("unchecked")
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] arguments) {
        java.lang.Object httpConfig;
        io.quarkus.runtime.RuntimeValue httpConfigValue;
        java.lang.Object corsHandler;
        httpConfig = ((io.smallrye.config.SmallRyeConfig) (org.eclipse.microprofile.config.ConfigProvider.getConfig())).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        // Only this wrapped runtime HTTP config reaches CORSRecorder; nothing else is passed in.
        httpConfigValue = new io.quarkus.runtime.RuntimeValue(httpConfig);
        corsHandler = new io.quarkus.vertx.http.runtime.cors.CORSRecorder(httpConfigValue).corsHandler(null);
        // finalizeRouter reads this key to build its CORS filter.
        context.putValue("proxykey122", corsHandler);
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
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, $quarkus$createArray());
    }

}
