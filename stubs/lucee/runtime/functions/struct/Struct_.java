// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.struct;

import lucee.runtime.PageContext;
import lucee.runtime.type.Struct;

public final class Struct_ {
  public static Struct call(PageContext pc, Object[] values) {
    return new Struct();
  }
}
