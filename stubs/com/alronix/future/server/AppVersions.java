// Stand-in for the app's backend: the start's calls, the splash picture, the version check and the install report.
package com.alronix.future.server;

import com.alronix.future.libdata.vo.AppVersionVO;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class AppVersions {
    /* the newest version, the oldest one still allowed, and the splash picture ("" for none) */
    String latest = "1.6.3";
    String oldest = "1.0.0";
    String splashUrl = "";
    final Map<String, Integer> installs = new HashMap<>();

    AppVersions(FutureServer s) {
        s.on("appVersion/getAppSplashUrl", c -> splashUrl);
        s.on("appVersion/install", c -> installs.merge(c.need("channel"), 1, Integer::sum) > 0);
        s.on("appVersion/getAppVersion", c -> {
            String version = c.header("appVersion");
            JsonObject o = new JsonObject();
            o.addProperty("isUpdate", older(version, latest));
            o.addProperty("isForceUpdate", older(version, oldest));
            return s.as(AppVersionVO.class, o);
        });
    }

    /* a missing version counts as the oldest */
    private static boolean older(String version, String than) {
        String[] a = version == null ? new String[0] : version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < b.length; i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = Integer.parseInt(b[i]);
            if (x != y) return x < y;
        }
        return false;
    }
}
