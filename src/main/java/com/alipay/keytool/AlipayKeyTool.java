package com.alipay.keytool;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * 秘钥工具：RSA 秘钥生成、格式转换、签名验签、CSR 生成，以及国密 SM2 秘钥与 CSR。
 * Keys are one-line base64: private keys PKCS#8 (RSA ones may be PKCS#1), public keys X.509.
 */
public class AlipayKeyTool {

    private static final String               PKCS1 = "PKCS1";

    private static final BouncyCastleProvider BC    = new BouncyCastleProvider();

    private static final AlgorithmIdentifier  RSA   = new AlgorithmIdentifier(
        PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);

    /** 秘钥格式转换: params = RSA private key, PKCS1 or PKCS8 */
    public static void transformKey(String[] params) throws IOException {
        System.out.println(encode(toPkcs1(decode(params[0])), params[1]));
    }

    /** 秘钥生成: params = key length, PKCS8 or PKCS1; prints the private key, then the public key */
    public static void genKeyPair(String[] params) throws GeneralSecurityException, IOException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(Integer.parseInt(params[0]));
        KeyPair keyPair = generator.generateKeyPair();
        System.out.println(encode(toPkcs1(keyPair.getPrivate().getEncoded()), params[1]));
        System.out.println(base64(keyPair.getPublic().getEncoded()));
    }

    /** 根据私钥生成公钥 */
    public static void getPublicKey(String privateKey) throws IOException {
        System.out.println(base64(publicKeyInfo(toPkcs1(decode(privateKey))).getEncoded()));
    }

    /** 生成CSR文件: params = RSA private key, subject */
    public static void genCSR(String[] params) throws Exception {
        RSAPrivateKey key = toPkcs1(decode(params[0]));
        printCsr(params[1], publicKeyInfo(key), privateKey(key), "SHA256withRSA");
    }

    /** 签名: params = content, RSA private key, [RSA or RSA2] */
    public static void rsaSign(String[] params) throws GeneralSecurityException, IOException {
        System.out.println(sign(params[0], params[1], params.length > 2 ? params[2] : "RSA2"));
    }

    /** 异步验签: params = notification form body, gateway public key */
    public static void rsaVerifyAsync(String[] params) throws GeneralSecurityException {
        Map<String, String> form = parseForm(params[0]);
        System.out.println(verify(signContent(form), form.get("sign"), params[1], form.get("sign_type")));
    }

    /** 同步验签: params = response JSON, gateway public key, [RSA or RSA2] */
    public static void rsaVerifySync(String[] params) throws GeneralSecurityException, IOException {
        String[] nodeAndSign = responseNodeAndSign(params[0]);
        System.out.println(verify(nodeAndSign[0], nodeAndSign[1], params[1],
            params.length > 2 ? params[2] : "RSA2"));
    }

    /** 生成国密公私钥对: prints the private key, then the public key */
    public static void genGMKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair keyPair = generator.generateKeyPair();
        System.out.println(base64(keyPair.getPrivate().getEncoded()));
        System.out.println(base64(keyPair.getPublic().getEncoded()));
    }

    /** 生成国密CSR: params = SM2 private key, subject */
    public static void genGMCSR(String[] params) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("EC", BC);
        BCECPrivateKey key = (BCECPrivateKey) factory.generatePrivate(new PKCS8EncodedKeySpec(
            decode(params[0])));
        ECParameterSpec spec = key.getParameters();
        PublicKey publicKey = factory.generatePublic(new ECPublicKeySpec(spec.getG().multiply(
            key.getD()).normalize(), spec));
        printCsr(params[1], SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()), key,
            "SM3withSM2");
    }

    /** The base64 signature of the UTF-8 content; RSA is SHA1withRSA, otherwise SHA256withRSA. */
    public static String sign(String content, String privateKey, String signType)
                                                                                 throws GeneralSecurityException,
                                                                                 IOException {
        Signature signature = Signature.getInstance(algorithm(signType));
        signature.initSign(privateKey(toPkcs1(decode(privateKey))));
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return base64(signature.sign());
    }

    public static boolean verify(String content, String sign, String publicKey, String signType)
                                                                                                 throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm(signType));
        signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
            new X509EncodedKeySpec(decode(publicKey))));
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return signature.verify(decode(sign));
    }

    /** The URL-encoded form body as a map. */
    public static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** key=value joined with &amp;, sorted by key, sign and sign_type left out. */
    public static String signContent(Map<String, String> params) {
        StringJoiner content = new StringJoiner("&");
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (!"sign".equals(entry.getKey()) && !"sign_type".equals(entry.getKey())) {
                content.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        return content.toString();
    }

    /** The exact text of the response's *_response node, and its sign. */
    public static String[] responseNodeAndSign(String json) throws IOException {
        String node = null;
        String sign = null;
        try (JsonParser parser = new JsonFactory().createParser(json)) {
            parser.nextToken();
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String name = parser.currentName();
                parser.nextToken();
                if (name.endsWith("_response")) {
                    int start = (int) parser.currentTokenLocation().getCharOffset();
                    parser.skipChildren();
                    node = json.substring(start, (int) parser.currentLocation().getCharOffset());
                } else if ("sign".equals(name)) {
                    sign = parser.getText();
                } else {
                    parser.skipChildren();
                }
            }
        }
        return new String[] { node, sign };
    }

    private static String algorithm(String signType) {
        return "RSA".equals(signType) ? "SHA1withRSA" : "SHA256withRSA";
    }

    private static PrivateKey privateKey(RSAPrivateKey key) throws GeneralSecurityException,
                                                            IOException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8(key)));
    }

    /** A PKCS#8 key is a sequence of version, algorithm and key; a PKCS#1 key has no algorithm. */
    private static RSAPrivateKey toPkcs1(byte[] der) throws IOException {
        ASN1Sequence sequence = ASN1Sequence.getInstance(der);
        if (sequence.getObjectAt(1) instanceof ASN1Sequence) {
            return RSAPrivateKey.getInstance(PrivateKeyInfo.getInstance(sequence).parsePrivateKey());
        }
        return RSAPrivateKey.getInstance(sequence);
    }

    private static String encode(RSAPrivateKey key, String format) throws IOException {
        return base64(PKCS1.equals(format) ? key.getEncoded() : pkcs8(key));
    }

    private static byte[] pkcs8(RSAPrivateKey key) throws IOException {
        return new PrivateKeyInfo(RSA, key).getEncoded();
    }

    private static SubjectPublicKeyInfo publicKeyInfo(RSAPrivateKey key) throws IOException {
        return new SubjectPublicKeyInfo(RSA, new RSAPublicKey(key.getModulus(),
            key.getPublicExponent()));
    }

    private static void printCsr(String subject, SubjectPublicKeyInfo publicKey,
                                 PrivateKey privateKey, String algorithm) throws Exception {
        StringWriter pem = new StringWriter();
        try (PemWriter writer = new PemWriter(pem)) {
            writer.writeObject(new PemObject("CERTIFICATE REQUEST",
                new PKCS10CertificationRequestBuilder(new X500Name(subject), publicKey).build(
                    new JcaContentSignerBuilder(algorithm).setProvider(BC).build(privateKey))
                    .getEncoded()));
        }
        System.out.print(pem);
    }

    private static byte[] decode(String base64) {
        return Base64.getDecoder().decode(base64);
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
