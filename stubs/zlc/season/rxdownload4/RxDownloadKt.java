// Stand-in for rxdownload4 (not served): the header that asks the server for the whole file as a range.
package zlc.season.rxdownload4;

import java.util.Collections;
import java.util.Map;

public final class RxDownloadKt {
    private static final Map<String, String> RANGE_CHECK_HEADER = Collections.singletonMap("Range", "bytes=0-");

    private RxDownloadKt() {
    }

    public static Map<String, String> getRANGE_CHECK_HEADER() {
        return RANGE_CHECK_HEADER;
    }
}
