// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.other;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import lucee.runtime.PageContext;

public final class URLEncodedFormat {
  public static String call(PageContext pc, String str) {
    return URLEncoder.encode(str, StandardCharsets.UTF_8);
  }
}
