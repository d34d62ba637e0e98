// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.string;

import lucee.runtime.PageContext;
import lucee.runtime.op.Caster;

public final class Len {
  public static double call(PageContext pc, Object value) {
    return Caster.toString(value).length();
  }
}
