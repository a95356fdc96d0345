// Stand-in for SVGAPlayer (not served; its renderer is not rebuilt): finds an animation among the assets and hands back an entity, or an error when it is missing.
package com.opensource.svgaplayer;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser sShared = new SVGAParser();
    private Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only checks that the asset opens, then answers at once on the caller's thread, while
     * SVGAPlayer parses the file and answers later on the main thread.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        try (InputStream ignored = mContext.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity());
        } catch (IOException e) {
            callback.onError();
        }
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return sShared;
        }
    }

    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        void onError();
    }
}
