/*
 * Stand-in for the sandbox gateway, which can't be reached here: a plain HTTP server on loopback
 * that checks a request's sign with the app's public key and answers one signed response node.
 * Start: java -cp target/keytool.jar SandboxGateway <port> <app public key> <own private key>
 */
import com.alipay.keytool.AlipayKeyTool;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

/**
 * Serves every request on loopback: it parses the form body, verifies its sign against the app
 * public key, and answers a success or invalid-signature node under the method name, with an RSA2
 * sign of that node.
 */
public class SandboxGateway {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("sandbox gateway at http://localhost:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, String appPublicKey, String privateKey)
                                                                                    throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
            port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = AlipayKeyTool.parseForm(new String(exchange.getRequestBody()
                .readAllBytes(), StandardCharsets.UTF_8));
            String body;
            try {
                String node = AlipayKeyTool.verify(AlipayKeyTool.signContent(form), form.get("sign"),
                    appPublicKey, form.get("sign_type")) ? "{\"code\":\"10000\",\"msg\":\"Success\"}"
                    : "{\"code\":\"40002\",\"msg\":\"Invalid Arguments\","
                      + "\"sub_code\":\"isv.invalid-signature\",\"sub_msg\":\"invalid signature\"}";
                body = "{\"" + form.get("method").replace('.', '_') + "_response\":" + node
                       + ",\"sign\":\"" + AlipayKeyTool.sign(node, privateKey, "RSA2") + "\"}";
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
