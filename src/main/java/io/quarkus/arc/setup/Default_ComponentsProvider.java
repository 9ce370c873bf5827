/*
 * Supplies the container with a fixed set of beans and the names of the qualifier annotations it
 * must recognise. Most beans are synthetic: their creator looks up, at first creation, the
 * function that ArcRecorder.syntheticBeanProviders holds under the bean's identifier. The startup
 * tasks must therefore have registered that function before anything asks for the bean. The other
 * four beans build their instance directly. Each Bean routes get through its scope: the
 * request-scoped one hands out a client proxy that resolves the current request's instance on
 * every call, and the singletons go through the container's active context.
 */
package io.quarkus.arc.setup;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.tls.TlsConfigurationRegistry;
import io.quarkus.value.registry.ValueRegistry;
import io.quarkus.vertx.http.HttpServer;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.virtual.threads.VirtualThreads;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.context.SmallRyeThreadContext;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Named;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

import org.eclipse.microprofile.context.ThreadContext;

/**
 * Stands in for the bean registry that the build generates. It holds only the beans that the
 * called code looks up: one for each identifier that SyntheticBeansProcessor.initStatic and
 * initRuntime hand over, created from ArcRecorder.syntheticBeanProviders; the health reporter;
 * the request-scoped CurrentVertxRequest behind a client proxy; the ObjectMapper of the Jackson
 * reader and writer; and the ThreadContext that the managed executor is built with.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Builds a new Components on each call. Only the bean list and the qualifier names carry
     * content; every other argument is an empty collection or, for List::of, a supplier of an
     * empty list.
     */
    @Override
    public Components getComponents(CurrentContextFactory currentContextFactory) {
        // The ObjectMapper bean asks the running container for ObjectMapperCustomizer beans inside
        // its creator, so that lookup happens when the mapper is first created, not here. The
        // thread-context bean is registered under both SmallRyeThreadContext and the ThreadContext
        // interface, so a lookup by either type finds it.
        List<InjectableBean<?>> beans = List.of(
                synthetic("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", Object.class),
                synthetic("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da",
                        JacksonSupport.class),
                synthetic("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3",
                        EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE),
                synthetic("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8",
                        EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE),
                synthetic("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a",
                        TlsConfigurationRegistry.class),
                synthetic("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", String[].class,
                        new AnnotationLiteral<CommandLineArguments>() {
                        }),
                synthetic("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", Router.class),
                synthetic("io_quarkus_value_registry_ValueRegistry_70832a9fe79dea83f84eed026d6a333ef3afc854",
                        ValueRegistry.class),
                synthetic("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4",
                        ExecutorService.class, VirtualThreads.Literal.INSTANCE),
                synthetic(
                        "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e",
                        BasicAuthenticationMechanism.class),
                synthetic("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8",
                        SmallRyeManagedExecutor.class),
                synthetic("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
                        ScheduledExecutorService.class),
                synthetic("io_quarkus_vertx_http_HttpServer_7f423cd22fab98f7d1ad994ff7679b44bf982003", HttpServer.class),
                synthetic("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790",
                        io.vertx.mutiny.ext.web.Router.class),
                synthetic("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", Vertx.class),
                new Bean<>("SmallRyeHealthReporter", Singleton.class, Set.of(SmallRyeHealthReporter.class),
                        context -> new SmallRyeHealthReporter()),
                new Bean<>("ObjectMapper", Singleton.class, Set.of(ObjectMapper.class),
                        context -> new ObjectMapperProducer().objectMapper(Arc.container().select(ObjectMapperCustomizer.class))),
                new Bean<>("SmallRyeThreadContext", Singleton.class, Set.of(SmallRyeThreadContext.class, ThreadContext.class),
                        context -> new SmallRyeContextPropagationProvider().getAllThreadContext()),
                new Bean<>("CurrentVertxRequest", RequestScoped.class, Set.of(CurrentVertxRequest.class),
                        context -> new CurrentVertxRequest()));
        // Qualifiers are passed as class names. The list covers the built-in CDI qualifiers plus
        // the four that the synthetic beans above carry: BossEventLoopGroup, MainEventLoopGroup,
        // CommandLineArguments and VirtualThreads.
        Set<String> qualifiers = new HashSet<>();
        for (Class<?> qualifier : List.of(Any.class, Default.class, Named.class, Initialized.class, BeforeDestroyed.class,
                Destroyed.class, BossEventLoopGroup.class, MainEventLoopGroup.class, CommandLineArguments.class,
                VirtualThreads.class)) {
            qualifiers.add(qualifier.getName());
        }
        return new Components(beans, List.of(), List.of(), Set.of(), Map.of(), List::of, Map.of(), qualifiers, Map.of());
    }

    // A bean whose instance is what the startup tasks handed over under this identifier
    private static Bean<Object> synthetic(String identifier, Class<?> type, Annotation... qualifier) {
        // The provider is fetched inside the creator, not when the bean is built, so getComponents
        // can run before the startup tasks fill ArcRecorder.syntheticBeanProviders. The bean's
        // creational context is wrapped with two empty maps, since no parameters or injected
        // references are supplied. Every synthetic bean is a singleton, so its provider is applied
        // at most once.
        return new Bean<>(identifier, Singleton.class, Set.of(type),
                context -> ArcRecorder.syntheticBeanProviders.get(identifier)
                        .apply(new SyntheticCreationalContextImpl<>(context, Map.of(), Map.of())),
                qualifier);
    }

    /**
     * Minimal InjectableBean: identity, scope, types and qualifiers are fixed at construction, and
     * instances come from the creator function.
     */
    static class Bean<T> implements InjectableBean<T> {

        private final String identifier;
        private final Class<? extends Annotation> scope;
        private final Set<Type> types;
        /**
         * Turns a creational context into an instance; create calls it when the scope's context
         * has no instance yet.
         */
        private final Function<CreationalContext<T>, T> creator;
        private final Set<Annotation> qualifiers;

        Bean(String identifier, Class<? extends Annotation> scope, Set<Type> types, Function<CreationalContext<T>, T> creator,
                Annotation... qualifier) {
            this.identifier = identifier;
            this.scope = scope;
            this.types = types;
            this.creator = creator;
            // Only the first qualifier is kept, paired with @Any; with none, the bean gets the
            // default qualifiers. For example, the Boss event loop bean ends up with
            // {@BossEventLoopGroup, @Any} and the Main one with {@MainEventLoopGroup, @Any}, which
            // is what tells the two EventLoopGroup beans apart; neither carries @Default.
            this.qualifiers = qualifier.length == 0 ? Qualifiers.DEFAULT_QUALIFIERS : Set.of(qualifier[0], Any.Literal.INSTANCE);
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<?> getBeanClass() {
            // Every bean reports the same class, this provider.
            return Default_ComponentsProvider.class;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            return creator.apply(creationalContext);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get(CreationalContext<T> creationalContext) {
            // A request-scoped bean yields a new client proxy on every get instead of an instance.
            // A reference taken outside a request therefore stays usable and resolves the instance
            // of whichever request is active when it is called. The cast holds because
            // CurrentVertxRequest is the only request-scoped bean in the list.
            if (scope == RequestScoped.class) {
                return (T) new CurrentVertxRequest_ClientProxy((InjectableBean<CurrentVertxRequest>) this);
            }
            // Singletons are looked up in the active context for their scope, which calls create
            // the first time and returns the same instance afterwards.
            return Arc.container().getActiveContext(scope).get(this, creationalContext);
        }
    }

    // Hands every call to the instance of the current request, as the generated client proxy does
    static class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest implements ClientProxy {

        /**
         * The bean whose per-request instance every call resolves.
         */
        private final InjectableBean<CurrentVertxRequest> bean;

        CurrentVertxRequest_ClientProxy(InjectableBean<CurrentVertxRequest> bean) {
            this.bean = bean;
        }

        @Override
        public CurrentVertxRequest arc_contextualInstance() {
            // Looks up this request's instance in the request context on each call, with a fresh
            // creational context in case one must be created. The proxy caches no instance, so
            // each request sees its own.
            return Arc.container().requestContext().get(bean, new CreationalContextImpl<>(bean));
        }

        @Override
        public InjectableBean<?> arc_bean() {
            return bean;
        }

        /**
         * Each overridden method resolves the current instance first, then forwards the call and
         * its arguments unchanged.
         */
        @Override
        public RoutingContext getCurrent() {
            return arc_contextualInstance().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current) {
            return arc_contextualInstance().setCurrent(current);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
            return arc_contextualInstance().setCurrent(current, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return arc_contextualInstance().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            arc_contextualInstance().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
