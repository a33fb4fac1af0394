/*
 * Stand-in for the app's pay server, which can't be had here: it answers POST /api/pay/sign (DirectionUrl.PAY).
 * From the form fields uid, orderid and platform it builds the order string and signs it, appending
 * sign=<SHA-256 hex of the order string>; a missing or empty uid or orderid gets a 400.
 * It speaks HTTPS with the key in -Djavax.net.ssl.keyStore (the build makes target/stub.p12, password changeit).
 * Run: java stubs/server/PayServer.java [port], on 127.0.0.1, port 443 by default (stubs/hosts points the site's host there).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class PayServer {

    public static HttpsServer start(int port) throws IOException, NoSuchAlgorithmException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/api/pay/sign", PayServer::sign);
        server.start();
        return server;
    }

    private static void sign(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        String uid = form.getOrDefault("uid", ""), orderid = form.getOrDefault("orderid", "");
        if (uid.isEmpty() || orderid.isEmpty()) {
            reply(exchange, 400, "uid and orderid are required");
            return;
        }
        String order = "uid=" + uid + "&orderid=" + orderid + "&platform=" + form.getOrDefault("platform", "");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(order.getBytes("UTF-8"));
            reply(exchange, 200, order + "&sign=" + String.format("%064x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
    }
}
