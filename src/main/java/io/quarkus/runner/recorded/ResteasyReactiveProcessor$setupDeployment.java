/*
 * Turns the EchoResource description written in this class into a running REST deployment. It
 * first registers serialisers: each built-in writer, then a JSON reader and writer for Object that
 * take their ObjectMapper from the container. It then describes EchoResource and its two methods,
 * each with an invoker that casts the instance and arguments and calls the method directly.
 * Everything is wrapped in a DeploymentInfo, from which it creates the deployment and applies the
 * runtime config. The container must already be running and the config set, since the serialisers,
 * bean container and config mappings are all read from them.
 */
package io.quarkus.runner.recorded;

import app.EchoResource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.BasicServerJacksonMessageBodyWriter;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.ServerJacksonMessageBodyReader;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveInitialiser;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRuntimeRecorder;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.smallrye.config.SmallRyeConfig;

import jakarta.ws.rs.RuntimeType;
import jakarta.ws.rs.core.Application;
import jakarta.ws.rs.core.MediaType;

import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.resteasy.reactive.common.ResteasyReactiveConfig;
import org.jboss.resteasy.reactive.common.core.UnmanagedBeanFactory;
import org.jboss.resteasy.reactive.common.model.MethodParameter;
import org.jboss.resteasy.reactive.common.model.ParameterType;
import org.jboss.resteasy.reactive.common.model.ResourceClass;
import org.jboss.resteasy.reactive.common.model.ResourceInterceptors;
import org.jboss.resteasy.reactive.common.model.ResourceReader;
import org.jboss.resteasy.reactive.common.model.ResourceWriter;
import org.jboss.resteasy.reactive.common.reflection.ReflectionBeanFactory;
import org.jboss.resteasy.reactive.server.core.DeploymentInfo;
import org.jboss.resteasy.reactive.server.core.ExceptionMapping;
import org.jboss.resteasy.reactive.server.core.ServerSerialisers;
import org.jboss.resteasy.reactive.server.model.ContextResolvers;
import org.jboss.resteasy.reactive.server.model.DynamicFeatures;
import org.jboss.resteasy.reactive.server.model.Features;
import org.jboss.resteasy.reactive.server.model.ParamConverterProviders;
import org.jboss.resteasy.reactive.server.model.ServerMethodParameter;
import org.jboss.resteasy.reactive.server.model.ServerResourceMethod;
import org.jboss.resteasy.reactive.server.spi.EndpointInvoker;
import org.jboss.resteasy.reactive.server.spi.RuntimeConfiguration;

/**
 * Deploys the REST layer under "/api" and stores its handler under "proxykey126", its failure
 * handler under "proxykey127" and the deployment under "proxykey125". The DeploymentInfo is built
 * here as the build would describe it: the built-in writers, the Jackson reader and writer, and
 * the resource classes with one EndpointInvoker per method.
 */
public class ResteasyReactiveProcessor$setupDeployment implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyReactiveProcessor.setupDeployment");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        // Any failure, checked or not, leaves through rethrow unchanged, so the start that called
        // this task sees the original exception.
        try {
            ResteasyReactiveRecorder recorder = new ResteasyReactiveRecorder();
            // No bean container listeners are passed; the bean container wraps the running
            // container and feeds the factory creator below.
            BeanContainer beanContainer = new ArcRecorder().initBeanContainer(Arc.container(), List.of());
            ServerSerialisers serialisers = recorder.createServerSerialisers();
            // Each built-in writer is made by reflection from its class name and bound to its
            // entity class, media type and runtime constraint.
            for (ServerSerialisers.BuiltinWriter builtin : ServerSerialisers.BUILTIN_WRITERS) {
                ResourceWriter writer = new ResourceWriter()
                        .setFactory(new ReflectionBeanFactory<>(builtin.writerClass.getName()))
                        .setMediaTypeStrings(List.of(builtin.mediaType))
                        .setConstraint(builtin.constraint)
                        .setBuiltin(true);
                serialisers.addWriter(builtin.entityClass, writer);
            }
            // The Jackson reader and writer take the ObjectMapper bean.
            serialisers.addReader(Object.class, new ResourceReader()
                    .setFactory(new UnmanagedBeanFactory<>(new ServerJacksonMessageBodyReader(Arc.container().select(ObjectMapper.class))))
                    .setMediaTypeStrings(List.of(MediaType.APPLICATION_JSON))
                    .setConstraint(RuntimeType.SERVER)
                    .setBuiltin(false));
            // Both Jackson serialisers are keyed on Object with application/json, so they cover
            // any entity type of the JSON methods below.
            serialisers.addWriter(Object.class, new ResourceWriter()
                    .setFactory(new UnmanagedBeanFactory<>(new BasicServerJacksonMessageBodyWriter(Arc.container().select(ObjectMapper.class))))
                    .setMediaTypeStrings(List.of(MediaType.APPLICATION_JSON))
                    .setConstraint(RuntimeType.SERVER)
                    .setBuiltin(false));

            // EchoResource: POST / takes and gives a JSON document, GET /{name} gives a JSON object.
            ResourceClass echoResource = new ResourceClass()
                    .setClassName(EchoResource.class.getName())
                    .setPath("/")
                    .setFactory(new UnmanagedBeanFactory<>(new EchoResource()));
            // The resource sits at "/" under "/api", so echo answers POST at the root of /api and
            // name answers GET /api/{name}. Both are marked blocking, so the REST layer runs them
            // on a worker thread rather than the event loop.
            ServerResourceMethod echo = new ServerResourceMethod();
            echo.setHttpMethod("POST").setPath("/").setName("echo")
                    .setConsumes(new String[] { MediaType.APPLICATION_JSON })
                    .setProduces(new String[] { MediaType.APPLICATION_JSON })
                    .setReturnType("Lcom/fasterxml/jackson/databind/JsonNode;")
                    .setParameters(new MethodParameter[] { parameter("document", JsonNode.class, ParameterType.BODY) })
                    .setBlocking(true);
            // The invoker receives the arguments in the order given to setParameters, so
            // parameters[0] is the JSON body read by the Jackson reader. Changing the parameter
            // list without changing this cast gives a ClassCastException at request time.
            echo.setInvoker(() -> (EndpointInvoker) (instance, parameters) -> ((EchoResource) instance)
                    .echo((JsonNode) parameters[0]));
            ServerResourceMethod name = new ServerResourceMethod();
            name.setHttpMethod("GET").setPath("/{name}").setName("name")
                    .setProduces(new String[] { MediaType.APPLICATION_JSON })
                    .setReturnType("Ljava/util/Map<Ljava/lang/String;Ljava/lang/String;>;")
                    .setParameters(new MethodParameter[] { parameter("name", String.class, ParameterType.PATH) })
                    .setBlocking(true);
            // For GET /api/demo the PATH parameter gives parameters[0] = "demo", and the returned
            // Map {name=demo} is written by the Jackson writer as {"name":"demo"}.
            name.setInvoker(() -> (EndpointInvoker) (instance, parameters) -> ((EchoResource) instance)
                    .name((String) parameters[0]));
            echoResource.getMethods().add(echo);
            echoResource.getMethods().add(name);

            ResteasyReactiveConfig config = restConfig();
            // All provider collections are new and empty, so no interceptors, exception mappers,
            // context resolvers, features or parameter converters apply. EchoResource is the only
            // resource class, and no class is locatable.
            DeploymentInfo info = new DeploymentInfo()
                    .setInterceptors(new ResourceInterceptors())
                    .setSerialisers(serialisers)
                    .setExceptionMapping(new ExceptionMapping())
                    .setCtxResolvers(new ContextResolvers())
                    .setFeatures(new Features())
                    .setDynamicFeatures(new DynamicFeatures())
                    .setParamConverterProviders(new ParamConverterProviders())
                    .setFactoryCreator(recorder.factoryCreator(beanContainer))
                    .setClientProxyUnwrapper(recorder.clientProxyUnwrapper())
                    .setApplicationSupplier(recorder.handleApplication(Application.class, true))
                    .setResteasyReactiveConfig(config)
                    .setApplicationPath("/api")
                    .setResourceClasses(List.of(echoResource))
                    .setLocatableResourceClasses(List.of());
            VertxHttpBuildTimeConfig httpBuildTimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                    .getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http");
            // No static init calls are generated for this deployment, so the initialiser does nothing.
            ResteasyReactiveInitialiser initialiser = deployment -> {
            };
            // The deployment path repeats "/api" from info; the initialiser passed is the no-op
            // above, and LaunchMode.NORMAL is the plain run mode.
            RuntimeValue deployment = recorder.createDeployment("/api", info, beanContainer,
                    (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), httpBuildTimeConfig,
                    null, new UnmanagedBeanFactory<>(initialiser), LaunchMode.NORMAL, false);
            // The read timeout, body and form limits that the REST layer applies at run time.
            ResteasyReactiveServerRuntimeConfig runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                    .getConfigMapping(ResteasyReactiveServerRuntimeConfig.class, "quarkus.rest");
            VertxHttpConfig httpConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                    .getConfigMapping(VertxHttpConfig.class, "quarkus.http");
            ResteasyReactiveRuntimeRecorder runtimeRecorder = new ResteasyReactiveRuntimeRecorder(
                    new RuntimeValue<>(runtimeConfig), new RuntimeValue<>(httpConfig));
            // Applies the read timeout and limits before the deployment is stored or any handler
            // is built from it. The map keys the value by the RuntimeConfiguration type it
            // provides.
            runtimeRecorder.configureHandlers(deployment,
                    Map.of(RuntimeConfiguration.class, runtimeRecorder.runtimeConfiguration(deployment)));
            // addDefaultAuthFailureHandler reads the deployment back under this key.
            startupContext.putValue("proxykey125", deployment);
            // One initial handler backs both stored handlers, so normal requests and failures
            // enter the same handler chain.
            RuntimeValue initialHandler = recorder.restInitialHandler(deployment);
            startupContext.putValue("proxykey126", recorder.handler(initialHandler));
            // No exception mapper of the application's handles authentication failures, and
            // authentication is proactive by default.
            startupContext.putValue("proxykey127", recorder.failureHandler(initialHandler, true, true, true, true));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Describes one endpoint parameter, repeating the class name in its three type fields and
     * building a JVM descriptor from it. For example, String gives "Ljava/lang/String;" and
     * JsonNode gives "Lcom/fasterxml/jackson/databind/JsonNode;".
     */
    private static ServerMethodParameter parameter(String name, Class<?> type, ParameterType parameterType) {
        return new ServerMethodParameter(name, type.getName(), type.getName(), type.getName(), parameterType, true,
                "L" + type.getName().replace('.', '/') + ";", null, null, false, false, false, null, null, null);
    }

    /**
     * Copies the quarkus.rest mapping into the core ResteasyReactiveConfig the deployment takes.
     * The input buffer size is a memory size in the mapping and is converted to a long byte count.
     */
    private static ResteasyReactiveConfig restConfig() {
        io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig config = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig.class, "quarkus.rest");
        return new ResteasyReactiveConfig(config.inputBufferSize().asLongValue(), config.minChunkSize(),
                config.outputBufferSize(), config.singleDefaultProduces(), config.defaultProduces());
    }

    /**
     * deploy passes the empty array this returns to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as is.
        // Callers write throw rethrow(ex) only to satisfy the compiler, and T is inferred as
        // RuntimeException there, so no throws clause is needed.
        throw (T) t;
    }
}
