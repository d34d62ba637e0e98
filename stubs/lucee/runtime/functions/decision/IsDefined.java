// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.decision;

import lucee.runtime.PageContext;
import lucee.runtime.interpreter.VariableInterpreter;

public final class IsDefined {
  public static boolean call(PageContext pc, String var) {
    return VariableInterpreter.getVariableEL(pc, var, null) != null;
  }
}
