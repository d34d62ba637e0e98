// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.decision;

import lucee.runtime.PageContext;

public final class IsSimpleValue {
  public static boolean call(PageContext pc, Object value) {
    return value instanceof String || value instanceof Number || value instanceof Boolean;
  }
}
