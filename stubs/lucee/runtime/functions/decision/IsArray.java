// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.decision;

import lucee.runtime.PageContext;
import lucee.runtime.type.Array;

public final class IsArray {
  public static boolean call(PageContext pc, Object value) {
    return value instanceof Array;
  }
}
