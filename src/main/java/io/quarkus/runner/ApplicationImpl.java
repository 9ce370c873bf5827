package io.quarkus.runner;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig;
import io.quarkus.runner.recorded.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.ValueRegistryImpl;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.tls.runtime.config.TlsConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.HttpServerRuntimeInfoProvider;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.management.ManagementConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Builds the config, creates the container and deploys the recorded tasks in an order that
 * meets the keys each of them reads. Stopping closes the StartupContext, whose shutdown tasks stop
 * the server and Vert.x.
 */
public class ApplicationImpl extends Application {

    private StartupContext startupContext;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // On a plain class path the root logger has no handler, so nothing would be printed.
        if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
            Logger.getLogger("").addHandler(InitialConfigurator.DELAYED_HANDLER);
            InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        }
        Timing.staticInitStarted(false);
        // application.properties, system properties and the environment, with every mapping that a
        // task or a recorder it calls reads. The build sets both hosts to 0.0.0.0 for a normal run.
        SmallRyeConfig config = ConfigUtils.emptyConfigBuilder().addDiscoveredSources()
                .withValidateUnknown(false)
                .withMapping(VertxConfiguration.class)
                .withMapping(ThreadPoolConfig.class)
                .withMapping(ShutdownConfig.class)
                .withMapping(VertxHttpBuildTimeConfig.class)
                .withMapping(VertxHttpConfig.class)
                .withMapping(ManagementInterfaceBuildTimeConfig.class)
                .withMapping(ManagementConfig.class)
                .withMapping(LiveReloadConfig.class)
                .withMapping(LogBuildTimeConfig.class)
                .withMapping(TlsConfig.class)
                .withMapping(VirtualThreadsConfig.class)
                .withMapping(io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig.class)
                .withMapping(ResteasyReactiveServerRuntimeConfig.class)
                .withDefaultValue("quarkus.http.host", "0.0.0.0")
                .withDefaultValue("quarkus.management.host", "0.0.0.0")
                .build();
        QuarkusConfigFactory.setConfig(config);
        startupContext = new StartupContext();
        try {
            startupContext.setCommandLineArguments(args);
            startupContext.putValue("io.quarkus.value.registry.ValueRegistry", getValueRegistry());
            // How the HttpServer bean learns the ports.
            new HttpServerRuntimeInfoProvider().register(getValueRegistry(),
                    ValueRegistryImpl.ConfigRuntimeSource.runtimeSource(config));
            ShutdownContext shutdownContext = (ShutdownContext) startupContext
                    .getValue("io.quarkus.runtime.ShutdownContext");
            // dontPropagateCdiContext casts the container's context factory to the Vert.x one.
            new ArcRecorder().initContainer(shutdownContext, new VertxEventBusConsumerRecorder().currentContextFactory(),
                    false, false);
            List<ThreadContextProvider> providers = new ArrayList<>();
            ServiceLoader.load(ThreadContextProvider.class).forEach(providers::add);
            List<ContextManagerExtension> extensions = new ArrayList<>();
            ServiceLoader.load(ContextManagerExtension.class).forEach(extensions::add);
            new SmallRyeContextPropagationRecorder().configureStaticInit(providers, extensions);
            // The step that records this value is not in this program, and nothing here looks up
            // the bean that SyntheticBeansProcessor.initStatic makes of it: it stays empty.
            startupContext.putValue("proxykey84", new RuntimeValue<>());
            for (StartupTask task : tasks()) {
                task.deploy(startupContext);
            }
        } catch (Throwable t) {
            // A failed start stops what it started; initContainer throws a checked exception.
            startupContext.close();
            throw rethrow(t);
        }
        Timing.printStartupTime(getName(), null, Application.class.getPackage().getImplementationVersion(),
                "cdi, rest, rest-jackson, smallrye-context-propagation, smallrye-health, vertx",
                ConfigUtils.getProfiles(), false, false);
    }

    // Static init first, then runtime init; each task comes after those that write the keys it reads.
    private static StartupTask[] tasks() {
        return new StartupTask[] {
                new JacksonProcessor$jacksonSupport(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new VertxCoreProcessor$configureLogging482997307(),
                new ValueRegistryProcessor$valueRegistry295811999(),
                new ValueRegistryProcessor$runtimeInfo1469417849(),
                new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$dontPropagateCdiContext731300267(),
                new VertxCoreProcessor$createVertxContextHandlers911410617(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new SmallRyeContextPropagationProcessor$build1909893707(),
                new VertxCoreProcessor$eventLoopCount141325562(),
                new VertxCoreProcessor$build216427889(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new VirtualThreadsProcessor$setup(),
                new HttpSecurityProcessor$initBasicAuth(),
                new CertificatesProcessor$initializeCertificate(),
                new StaticResourcesProcessor$runtimeInit(),
                new ResteasyReactiveProcessor$setupDeployment(),
                new ResteasyReactiveProcessor$addDefaultAuthFailureHandler(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$cors1160642915(),
                new VertxHttpProcessor$initializeRouter1170558285(),
                new VertxHttpProcessor$finalizeRouter1664818879(),
                new VertxHttpProcessor$openSocket1873327713(),
        };
    }

    @Override
    protected void doStop() {
        startupContext.close();
    }

    @Override
    public String getName() {
        return "service";
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
