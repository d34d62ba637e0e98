// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.displayFormatting;

import lucee.runtime.PageContext;

public final class HTMLEditFormat {
  public static String call(PageContext pc, String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
