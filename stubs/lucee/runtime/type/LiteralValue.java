// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

import lucee.runtime.PageContext;

public final class LiteralValue {
  public static Double l0(PageContext pc) {
    return 0d;
  }

  public static Double l1(PageContext pc) {
    return 1d;
  }
}
