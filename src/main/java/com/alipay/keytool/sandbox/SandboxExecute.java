package com.alipay.keytool.sandbox;

import com.alipay.keytool.AlipayKeyTool;

import java.io.Reader;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.TreeMap;

/**
 * 沙箱测试：按 sandbox.properties 向沙箱网关发一次签名请求，并验证应答的签名
 */
public class SandboxExecute {

    private static final String METHOD = "sandbox.test";

    public static void execute() throws Exception {
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get("sandbox.properties"))) {
            settings.load(in);
        }

        Map<String, String> params = new TreeMap<String, String>();
        params.put("app_id", settings.getProperty("app_id"));
        params.put("method", METHOD);
        params.put("charset", "utf-8");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        params.put("biz_content", "{}");
        params.put("sign", AlipayKeyTool.sign(AlipayKeyTool.signContent(params),
            settings.getProperty("app_private_key"), "RSA2"));

        StringJoiner form = new StringJoiner("&");
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey() + "=" + URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(settings.getProperty("gateway_url")))
            .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
            .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        String response = HttpClient.newHttpClient()
            .send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();

        System.out.println("response: " + response);
        String[] nodeAndSign = AlipayKeyTool.responseNodeAndSign(response);
        System.out.println("sign checks: " + AlipayKeyTool.verify(nodeAndSign[0], nodeAndSign[1],
            settings.getProperty("gateway_public_key"), "RSA2"));
    }
}
