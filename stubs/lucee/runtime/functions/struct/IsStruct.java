// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.struct;

import lucee.runtime.PageContext;
import lucee.runtime.type.Struct;

public final class IsStruct {
  public static boolean call(PageContext pc, Object value) {
    return value instanceof Struct;
  }
}
