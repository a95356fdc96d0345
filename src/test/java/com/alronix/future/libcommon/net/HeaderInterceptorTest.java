/*
 * A real OkHttp request passes through HeaderInterceptor to a local JDK HttpServer, which records
 * the raw path and the headers. The test then reads them as the server does. The path keeps its
 * first six characters, followed by AES/CBC hex cipher text of the rest, whose IV is the time
 * header plus "000". Its last 32 characters are the sign of deviceId + time + token. The second
 * test shows that each thread keeps its own AES parameter.
 */
package com.alronix.future.libcommon.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.AES;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.DeviceIdUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HeaderInterceptorTest {

    @Test
    public void pathArrivesEncryptedAndSignedWithTheHeaders() throws Exception {
        // sKey is static and decrypt reads the same field, so both sides use this 16-byte AES-128
        // key.
        AES.sKey = "k3y0123456789abc";
        BaseApplication.getSPUtils().put("token", "tok-42");
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<Headers> headers = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getRawPath());
            headers.set(exchange.getRequestHeaders());
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
            client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api/user/login?phone=1").build()).execute().close();
        } finally {
            // Runs even if the call throws, so the server never outlives the test.
            server.stop(0);
        }

        // 服务端读法: 前 6 个字符原样，其后是十六进制密文，最后 32 位是签名
        String time = headers.get().getFirst("time");
        String deviceId = DeviceIdUtil.getDeviceId(BaseApplication.getInstance());
        // "/api/u" is the six kept characters. The query is not part of the raw path, so only
        // "ser/login" is encrypted.
        assertTrue(path.get().startsWith("/api/u"));
        // The IV must be 16 bytes, so the time header has 13 digits. For example, 1700000000001
        // becomes 1700000000001000.
        assertEquals("ser/login", decrypt(path.get().substring(6, path.get().length() - 32), time + "000"));
        assertEquals(BaseUtil.getSign(deviceId + time + "tok-42"), path.get().substring(path.get().length() - 32));
        assertEquals("tok-42", headers.get().getFirst("token"));
        assertEquals(deviceId, headers.get().getFirst("mobileNo"));
        // The sign header covers the once header, not the token.
        assertEquals(BaseUtil.getSign(deviceId + time + headers.get().getFirst("once")), headers.get().getFirst("sign"));
    }

    /* requests encrypt their paths at once on okhttp's threads, each with the time it sends */
    @Test
    public void aPathIsEncryptedWithItsOwnRequestsTime() throws Exception {
        AES.sKey = "k3y0123456789abc";
        AES.getInstance().setParame("1700000000001000");
        // Another thread sets a different parameter while this one keeps 1700000000001000.
        Thread other = new Thread(() -> AES.getInstance().setParame("1700000000002000"));
        other.start();
        other.join();
        // Decrypting with this thread's own value succeeds, so the other thread's setParame did
        // not replace it.
        assertEquals("ser/login", decrypt(AES.getInstance().encrypt("ser/login".getBytes("UTF-8")), "1700000000001000"));
    }

    /* the server's reading of the path's hex cipher text */
    private static String decrypt(String cipherHex, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES.sKey.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
        // Two hex digits make one byte, so the cipher text has half as many bytes as characters.
        // For example, "1f" gives 31.
        byte[] cipherBytes = new byte[cipherHex.length() / 2];
        for (int i = 0; i < cipherBytes.length; i++) {
            // The byte cast keeps values above 127, which come out negative.
            cipherBytes[i] = (byte) Integer.parseInt(cipherHex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher.doFinal(cipherBytes), "UTF-8");
    }
}
