package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.tls.runtime.CertificateRecorder;
import io.quarkus.tls.runtime.config.TlsConfig;
import io.smallrye.config.SmallRyeConfig;
import io.vertx.core.Vertx;

import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Checks the configured TLS certificates against the running Vert.x and stores the registry
 * supplier under "proxykey89". It reads "proxykey75", so VertxCoreProcessor.build must run first.
 */
public class CertificatesProcessor$initializeCertificate implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("CertificatesProcessor.initializeCertificate");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, final Object[] objectArray) {
        TlsConfig tlsConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(TlsConfig.class, "quarkus.tls");
        CertificateRecorder recorder = new CertificateRecorder(new RuntimeValue<>(tlsConfig));
        Supplier<Vertx> vertx = (Supplier<Vertx>) startupContext.getValue("proxykey75");
        // No extension provides certificate buckets of its own, so the name set is empty.
        recorder.validateCertificates(Set.of(), new RuntimeValue<>(vertx.get()),
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
        startupContext.putValue("proxykey89", recorder.getSupplier());
    }

    public Object[] $quarkus$createArray() {
        Object[] ret = new Object[0];
        return ret;
    }
}
