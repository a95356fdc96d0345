/*
 * Decompresses a gzip byte array and decodes the inflated bytes as UTF-8 text. Any IOException
 * while reading, such as input that is not valid gzip, is swallowed and the method returns null.
 */
package com.tencent.qcloud.uikit.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class ByteUtil {

    /**
     * 解压字节数组为Java String
     *
     * @param b
     *            字节数组
     * @return 解压后得到的字符串
     */
    public static String byte2string(byte[] b) {
        int count;
        byte data[] = new byte[1024];
        InputStream memoryInput = null;
        GZIPInputStream gzip = null;
        ByteArrayOutputStream output = null;
        byte[] out = null;
        String resultStr = null;
        try {

            memoryInput = new ByteArrayInputStream(b);
            gzip = new GZIPInputStream(memoryInput);
            output = new ByteArrayOutputStream();

            // Reads in 1024-byte chunks until the gzip stream returns -1 at end of data. Only the
            // count actually read is written, so a short final chunk copies no stale bytes from
            // the buffer.
            while ((count = gzip.read(data, 0, data.length)) != -1) {
                output.write(data, 0, count);
                output.flush();
            }

            out = output.toByteArray();
            output.close();
            memoryInput.close();
            gzip.close();

            resultStr = new String(out, "UTF-8");
        } catch (IOException e) {
        }
        return resultStr;
    }
}
