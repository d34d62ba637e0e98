// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.string;

import lucee.runtime.PageContext;

public final class LCase {
  public static String call(PageContext pc, String s) {
    return s.toLowerCase();
  }
}
