// Shared by the server replacements built with the tests (backend, pspserver, upiserver, storage): an
// HTTP server on 127.0.0.1 with a free port, its exchanges handled on daemon threads.
package loopback;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoopbackServer {
    private static final AtomicInteger answering = new AtomicInteger();
    private final String threadName;
    private final HttpHandler handler;
    private HttpServer server;
    private ExecutorService executor;

    public LoopbackServer(String threadName, HttpHandler handler) {
        this.threadName = threadName;
        this.handler = handler;
    }

    public synchronized boolean running() {
        return server != null;
    }

    /** Starts listening on 127.0.0.1 with a free port, unless it already does. */
    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, threadName);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            answering.incrementAndGet();
            try {
                handler.handle(exchange);
            } finally {
                answering.decrementAndGet();
            }
        });
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** Exchanges that these servers are answering now, all of them together. */
    public static int answering() {
        return answering.get();
    }

    /** "http://127.0.0.1:PORT" */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
