/*
 * Boots the whole program once in-process and checks it both over real HTTP on loopback and
 * through the bean container. The static start method picks a free port, hands it to the
 * configuration as a system property and starts the shared ApplicationImpl. Every test then uses
 * that one running instance and the one client, through the request helpers that point at that
 * port. Methods without @Order sort before the stopping test, whose Integer.MAX_VALUE order makes
 * it run last, so nothing sends after the server is down.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.tls.TlsConfigurationRegistry;
import io.quarkus.vertx.http.HttpServer;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;

import jakarta.enterprise.util.AnnotationLiteral;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts the program once through ApplicationImpl on a free port, as GeneratedMain would, and
 * talks HTTP to it. src/test/resources/application.properties enables CORS for one origin and
 * sets a small body limit. The last test stops it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    static final String[] ARGS = { "--from-test" };
    /**
     * Pinning HTTP/1.1 stops the client from trying an HTTP/2 upgrade on plain http, so every
     * request is a simple exchange.
     */
    static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    static final ApplicationImpl APPLICATION = new ApplicationImpl();
    static int port;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system choose any free port. The socket is closed before start so that
        // the server can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // This must be set before start, because the startup tasks read the quarkus.http
        // configuration when they deploy.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        // The container test reads these arguments back through the @CommandLineArguments
        // qualifier and compares them.
        APPLICATION.start(ARGS);
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpRequest.Builder request(String path) {
        return HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
    }

    static HttpRequest.Builder postJson(String path, String body) {
        return request(path).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
    }

    @Test
    void restEchoesJsonNamesAPathAndRefusesMalformedJson() throws Exception {
        HttpResponse<String> echo = send(postJson("/api", "{\"a\":[1,2]}"));
        assertEquals(200, echo.statusCode());
        assertEquals("{\"a\":[1,2]}", echo.body());
        assertTrue(echo.headers().firstValue("Content-Type").orElse("").startsWith("application/json"));
        HttpResponse<String> name = send(request("/api/x"));
        assertEquals(200, name.statusCode());
        assertEquals("{\"name\":\"x\"}", name.body());
        // Truncated JSON must be rejected as a client error (400), not passed on to the handler.
        assertEquals(400, send(postJson("/api", "{\"a\":[1,")).statusCode());
    }

    @Test
    void healthRoutesAnswerUp() throws Exception {
        // The empty entry probes /q/health itself. Each path also serves as the assertion message,
        // so a failure names the route.
        for (String path : new String[] { "", "/live", "/ready", "/started", "/well", "/group", "/group/some-group" }) {
            HttpResponse<String> health = send(request("/q/health" + path));
            assertEquals(200, health.statusCode(), path);
            assertTrue(health.headers().firstValue("Content-Type").orElse("").startsWith("application/json"), path);
            // The match includes the space after the colon, so it expects the health body to be
            // printed in that spaced form.
            assertTrue(health.body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void staticFilesAreServedAndUnknownFilesAreNotFound() throws Exception {
        // "/" is expected to resolve to the same index.html page as the explicit path.
        for (String path : new String[] { "/", "/index.html" }) {
            HttpResponse<String> page = send(request(path));
            assertEquals(200, page.statusCode(), path);
            assertTrue(page.body().contains("<title>service</title>"), path);
        }
        // A path outside the known file set falls through to the later routes and ends as 404.
        assertEquals(404, send(request("/missing.html")).statusCode());
    }

    @Test
    void corsAllowsTheConfiguredOriginOnly() throws Exception {
        // A CORS preflight needs OPTIONS plus both the Origin and the
        // Access-Control-Request-Method headers.
        HttpResponse<String> allowed = send(request("/api").header("Origin", "http://allowed.example")
                .header("Access-Control-Request-Method", "POST").method("OPTIONS", HttpRequest.BodyPublishers.noBody()));
        assertEquals("http://allowed.example", allowed.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        HttpResponse<String> other = send(request("/api").header("Origin", "http://other.example")
                .header("Access-Control-Request-Method", "POST").method("OPTIONS", HttpRequest.BodyPublishers.noBody()));
        assertEquals(403, other.statusCode());
        assertNull(other.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    void bodyOverTheLimitIsRefused() throws Exception {
        // The body is 2048 letters plus two quotes, 2050 bytes. That is over the limit in
        // application.properties, so the server answers 413 before the echo handler runs.
        assertEquals(413, send(postJson("/api", "\"" + "x".repeat(2048) + "\"")).statusCode());
    }

    @Test
    void containerServesTheBeansThatTheTasksHandOver() throws Exception {
        ArcContainer container = Arc.container();
        Vertx vertx = container.instance(Vertx.class).get();
        CompletableFuture<Boolean> ran = new CompletableFuture<>();
        // Completing on the event-loop context shows that Vert.x is running. The 5-second wait
        // keeps a dead loop from hanging the test.
        vertx.runOnContext(v -> ran.complete(true));
        assertTrue(ran.get(5, TimeUnit.SECONDS));
        Router router = container.instance(Router.class).get();
        assertTrue(router.getRoutes().stream().map(Route::getPath).anyMatch("/api"::equals));
        assertEquals(port, container.instance(HttpServer.class).get().getPort());
        SmallRyeManagedExecutor executor = container.instance(SmallRyeManagedExecutor.class).get();
        assertEquals(42, executor.supplyAsync(() -> 42).get(5, TimeUnit.SECONDS));
        // An anonymous AnnotationLiteral subclass supplies the qualifier needed to pick the
        // argument array out of the container.
        assertArrayEquals(ARGS, container.instance(String[].class, new AnnotationLiteral<CommandLineArguments>() {
        }).get());
        assertNotNull(container.instance(JacksonSupport.class).get());
        assertNotNull(container.instance(TlsConfigurationRegistry.class).get());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void answersUntilStopped() throws Exception {
        assertEquals(200, send(request("/")).statusCode());
        APPLICATION.stop();
        // Once stopped, the connection is refused, which HttpClient reports as an IOException.
        assertThrows(IOException.class, () -> send(request("/")));
    }
}
