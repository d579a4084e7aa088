/*
 * Starts serving inside its own constructor; each path's list is put into posts before that path's
 * handler is registered, so a post always finds its list, and stop() halts without waiting.
 */
package com.external.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad and stats server, on localhost: /ads answers the ad data it was started with;
 * /report, /country and /position print each posted body, keep it in posts and answer {"code":0}.
 */
public class AdServer {

    public final Map<String, List<String>> posts = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdServer(int port, final String adData) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ads", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getRequestBody().readAllBytes();
                reply(exchange, adData);
            }
        });
        for (final String path : new String[] {"/report", "/country", "/position"}) {
            posts.put(path, new CopyOnWriteArrayList<String>());
            server.createContext(path, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    System.out.println("AdServer " + path + " " + body);
                    posts.get(path).add(body);
                    reply(exchange, "{\"code\":0}");
                }
            });
        }
        server.start();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
