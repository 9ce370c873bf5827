/*
 * Turns runtime values that earlier startup tasks left in the startup context into bean creation
 * functions through ArcRecorder, storing each function under a new key. It then gathers the
 * functions into a map keyed by bean identifier and hands that map to initRuntimeSupplierBeans. It
 * reads keys written by the value-registry, runtime-info, thread-pool and context-propagation
 * tasks ("proxykey59", "proxykey57", "proxykey66" and "proxykey73"), so it must run after all
 * four. The map is filled only after every function is stored, because it is built from reads of
 * those new keys.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        // The step name is set before the body runs, so it is current during every lookup below.
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        ArcRecorder recorder = new ArcRecorder();
        Object valueRegistrySource = startupContext.getValue("proxykey59");
        // Each source is cast to Supplier, RuntimeValue or Object, and that cast picks the
        // createFunction overload; a stored value of another type fails a Supplier or RuntimeValue
        // cast with ClassCastException before the recorder sees it.
        Object valueRegistryFunction = recorder.createFunction((Supplier) valueRegistrySource);
        startupContext.putValue("proxykey91", valueRegistryFunction);
        Object httpServerSource = startupContext.getValue("proxykey57");
        Object httpServerFunction = recorder.createFunction((Supplier) httpServerSource);
        startupContext.putValue("proxykey94", httpServerFunction);
        // The raw command line arguments sit under a descriptive key rather than a numbered one,
        // but they are still handled as a Supplier.
        Object commandLineArgsSource = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        Object commandLineArgsFunction = recorder.createFunction((Supplier) commandLineArgsSource);
        startupContext.putValue("proxykey96", commandLineArgsFunction);
        Object basicAuthSource = startupContext.getValue("proxykey49");
        Object basicAuthFunction = recorder.createFunction((Supplier) basicAuthSource);
        startupContext.putValue("proxykey97", basicAuthFunction);
        Object scheduledExecutorSource = startupContext.getValue("proxykey66");
        // This source is passed as Object, so the Object-accepting overload is used and no cast
        // can fail here.
        Object scheduledExecutorFunction = recorder.createFunction((Object) scheduledExecutorSource);
        startupContext.putValue("proxykey98", scheduledExecutorFunction);
        Object managedExecutorSource = startupContext.getValue("proxykey73");
        Object managedExecutorFunction = recorder.createFunction((Supplier) managedExecutorSource);
        startupContext.putValue("proxykey99", managedExecutorFunction);
        Object vertxSource = startupContext.getValue("proxykey75");
        Object vertxFunction = recorder.createFunction((Supplier) vertxSource);
        startupContext.putValue("proxykey100", vertxFunction);
        Object routerSource = startupContext.getValue("proxykey80");
        // Both router values are expected as RuntimeValue instances rather than suppliers, so they
        // go through the RuntimeValue overload.
        Object routerFunction = recorder.createFunction((RuntimeValue) routerSource);
        startupContext.putValue("proxykey101", routerFunction);
        Object mutinyRouterSource = startupContext.getValue("proxykey81");
        Object mutinyRouterFunction = recorder.createFunction((RuntimeValue) mutinyRouterSource);
        startupContext.putValue("proxykey102", mutinyRouterFunction);
        Object bossEventLoopGroupSource = startupContext.getValue("proxykey77");
        Object bossEventLoopGroupFunction = recorder.createFunction((Supplier) bossEventLoopGroupSource);
        startupContext.putValue("proxykey103", bossEventLoopGroupFunction);
        Object mainEventLoopGroupSource = startupContext.getValue("proxykey76");
        Object mainEventLoopGroupFunction = recorder.createFunction((Supplier) mainEventLoopGroupSource);
        startupContext.putValue("proxykey104", mainEventLoopGroupFunction);
        Object executorServiceSource = startupContext.getValue("proxykey36");
        Object executorServiceFunction = recorder.createFunction((Supplier) executorServiceSource);
        startupContext.putValue("proxykey105", executorServiceFunction);
        Object tlsRegistrySource = startupContext.getValue("proxykey89");
        Object tlsRegistryFunction = recorder.createFunction((Supplier) tlsRegistrySource);
        startupContext.putValue("proxykey106", tlsRegistryFunction);
        // The keys are bean identifiers whose suffixes keep beans of the same type apart, as with
        // the two EventLoopGroup entries below; a repeated key would silently replace the earlier
        // entry.
        Map beans = new HashMap();
        // Each value is read back from the key just written rather than taken from the local; in a
        // HashMap the order of these puts has no effect.
        Object bossEventLoopGroupBean = startupContext.getValue("proxykey103");
        beans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", bossEventLoopGroupBean);
        Object tlsRegistryBean = startupContext.getValue("proxykey106");
        beans.put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", tlsRegistryBean);
        Object commandLineArgsBean = startupContext.getValue("proxykey96");
        // The command line argument function is registered under a java.lang.Object identifier
        // rather than a specific type.
        beans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", commandLineArgsBean);
        Object routerBean = startupContext.getValue("proxykey101");
        beans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", routerBean);
        Object valueRegistryBean = startupContext.getValue("proxykey91");
        beans.put("io_quarkus_value_registry_ValueRegistry_70832a9fe79dea83f84eed026d6a333ef3afc854", valueRegistryBean);
        Object executorServiceBean = startupContext.getValue("proxykey105");
        beans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", executorServiceBean);
        Object basicAuthBean = startupContext.getValue("proxykey97");
        beans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e", basicAuthBean);
        Object managedExecutorBean = startupContext.getValue("proxykey99");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", managedExecutorBean);
        Object mainEventLoopGroupBean = startupContext.getValue("proxykey104");
        beans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", mainEventLoopGroupBean);
        Object scheduledExecutorBean = startupContext.getValue("proxykey98");
        beans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", scheduledExecutorBean);
        Object httpServerBean = startupContext.getValue("proxykey94");
        beans.put("io_quarkus_vertx_http_HttpServer_7f423cd22fab98f7d1ad994ff7679b44bf982003", httpServerBean);
        Object mutinyRouterBean = startupContext.getValue("proxykey102");
        beans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", mutinyRouterBean);
        Object vertxBean = startupContext.getValue("proxykey100");
        beans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", vertxBean);
        // The second argument is passed as an empty map; all that this task contributes travels in
        // the thirteen entries above.
        Map otherBeans = new HashMap();
        recorder.initRuntimeSupplierBeans(beans, otherBeans);
    }

    /**
     * Returns a new zero-length array on each call; deploy passes it to deploy_0 as objectArray.
     */
    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
