// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime;

import lucee.runtime.exp.Abort;
import lucee.runtime.functions.other.URLEncodedFormat;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.type.util.KeyConstants;

/**
 * The host's part of a request: java lucee.runtime.Runner PAGE [scope.name=value ...] sets the values, runs application.cfm and
 * then PAGE in one page context, and prints the output.
 */
public class Runner {
  public static void main(String[] args) {
    try {
      System.out.print(run(args));
    } catch (Throwable t) {
      System.err.println(t.getMessage());
      System.exit(1);
    }
  }

  public static String run(String... args) throws Throwable {
    PageContextImpl pc = new PageContextImpl();
    StringBuilder queryString = new StringBuilder();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      String name = args[i].substring(0, eq), value = args[i].substring(eq + 1);
      VariableInterpreter.setVariable(pc, name, value);
      if (name.toLowerCase().startsWith("url."))
        queryString.append(queryString.length() > 0 ? "&" : "").append(name.substring(4)).append('=').append(URLEncodedFormat.call(pc, value));
    }
    pc.cgiScope().set(KeyConstants._QUERY_STRING, queryString.toString());
    try {
      pc.doInclude("application.cfm", false);
      pc.doInclude(args[0], false);
    } catch (Abort abort) {
    }
    return pc.getOutput();
  }
}
