// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.interpreter;

import lucee.runtime.PageContext;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.Struct;
import lucee.runtime.type.ref.VariableReference;

/** Dotted variable names: the first a scope name or an unscoped variable. */
public final class VariableInterpreter {
  public static Object getVariableEL(PageContext pc, String var, Object defaultValue) {
    String[] names = var.split("\\.");
    Object o = pc.scope(names[0]);
    if (o == null) o = pc.us().get(KeyImpl.source(names[0]));
    for (int i = 1; o != null && i < names.length; i++)
      o = o instanceof Struct s ? s.get(KeyImpl.source(names[i])) : null;
    return o == null ? defaultValue : o;
  }

  /** Sets the variable, making the structs of the path where they are missing. */
  public static Object setVariable(PageContext pc, String var, Object value) {
    String[] names = var.split("\\.");
    Struct scope = names.length > 1 ? pc.scope(names[0]) : null;
    Object o = scope != null ? scope : pc.us();
    int i = scope != null ? 1 : 0;
    for (; i < names.length - 1; i++)
      o = pc.touch(o, KeyImpl.source(names[i]));
    return pc.set(o, KeyImpl.source(names[i]), value);
  }

  public static VariableReference getVariableReference(PageContext pc, String var) {
    return new VariableReference(KeyImpl.source(var));
  }
}
