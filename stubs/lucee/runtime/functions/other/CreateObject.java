// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.other;

import lucee.runtime.PageContext;
import lucee.runtime.PageImpl;
import lucee.runtime.exp.ExpressionException;
import lucee.runtime.type.Struct;

public final class CreateObject {
  /**
   * "java": a new instance of the class. "component" pkg.Name: runs the class pkg.name_cfc$cf with a new variables scope and
   * returns that scope, whose functions are the component's methods.
   */
  public static Object call(PageContext pc, String type, String name) throws Throwable {
    if (type.equalsIgnoreCase("java")) return Class.forName(name).getConstructor().newInstance();
    int dot = name.lastIndexOf('.');
    PageImpl page;
    try {
      page = pc.page((name.substring(0, dot + 1) + name.substring(dot + 1).toLowerCase() + "_cfc$cf").replace('-', '_'));
    } catch (ClassNotFoundException e) {
      throw new ExpressionException("component [" + name + "] not found");
    }
    Struct variables = pc.variables;
    pc.variables = new Struct();
    try {
      page.call(pc);
      return pc.variables;
    } finally {
      pc.variables = variables;
    }
  }
}
