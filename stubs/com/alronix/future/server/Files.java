// Stand-in for the app's backend: its file service. file/upload keeps the pictures that UploadUtils sends (type "group"
// for group heads and room covers, "topic" for moments) and answers their URLs under the file context /file/, which
// hands them out; the default face that every account shows until the user sets their own is kept there too, and the
// common questions page (home's issueUrl, which IssueAct shows).
package com.alronix.future.server;

import com.alronix.future.libcommon.net.ApiConstants.Server;
import com.alronix.future.server.FutureServer.Call;
import com.alronix.future.server.FutureServer.Fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Files {
    /* the face of an account that has set none (User.faceUrl) */
    static final String DEFAULT_FACE = "file/face/default.png";
    static final String ISSUES = "file/issue.html";
    private static final byte[] HEAD_END = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

    Files(FutureServer s) {
        s.files.put(DEFAULT_FACE, picture());
        s.files.put(ISSUES, "<html><body><h3>常见问题</h3><p>其他问题请点右上角联系客服。</p></body></html>".getBytes(StandardCharsets.UTF_8));
        s.on("file/upload", c -> {
            c.user();
            String type = c.need("type");
            List<String> urls = new ArrayList<>();
            for (Part part : parts(c)) {
                if (!"files".equals(part.name) || part.filename == null) continue;
                String ext = part.filename.lastIndexOf('.') < 0 ? "" : part.filename.substring(part.filename.lastIndexOf('.'));
                String path = "file/" + type + "/" + (s.files.size() + 1) + ext;
                s.files.put(path, part.data);
                urls.add(s.url(path));
            }
            if (urls.isEmpty()) throw new Fail(Server.WRONG_PARAM, "参数错误: files");
            return urls;
        });
    }

    /** One field of a multipart form: its name, its file name (a file's only) and its bytes. */
    static class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** The fields of the request's multipart/form-data body. */
    private static List<Part> parts(Call c) {
        String type = String.valueOf(c.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) throw new Fail(Server.WRONG_PARAM, "参数错误: files");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (int from = indexOf(c.raw, boundary, 0), next; from >= 0; from = next) {
            int start = from + boundary.length + 2;
            next = indexOf(c.raw, boundary, start);
            int split = indexOf(c.raw, HEAD_END, start);
            if (next < 0 || split < 0 || split > next) break;
            String head = new String(c.raw, start, split - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = field(head, "name");
            part.filename = field(head, "filename");
            part.data = Arrays.copyOfRange(c.raw, split + HEAD_END.length, next - 2);
            parts.add(part);
        }
        return parts;
    }

    private static String field(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] bytes, byte[] part, int from) {
        for (int i = from; i <= bytes.length - part.length; i++) {
            int j = 0;
            while (j < part.length && bytes[i + j] == part[j]) j++;
            if (j == part.length) return i;
        }
        return -1;
    }

    /* a plain grey picture, 96 x 96, as PNG */
    private static byte[] picture() {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) image.setRGB(x, y, 0x9E9E9E);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
