// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.tag;

import java.util.TreeMap;

import lucee.runtime.config.ConfigAdmin;
import lucee.runtime.ext.tag.TagImpl;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.op.Caster;
import lucee.runtime.type.Array;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.Struct;
import lucee.runtime.type.util.KeyConstants;

/** cfadmin: runs its action on the configuration file and sets returnVariable to the result. */
public class Admin extends TagImpl {
  private final Struct attributes = new Struct();

  public void setDynamicAttribute(String uri, Key name, Object value) {
    attributes.set(name, value);
  }

  /**
   * Unlike Lucee's cfadmin, no type or password attribute is checked here, and an unknown action
   * quietly does nothing instead of throwing.
   */
  public int doStartTag() throws Exception {
    ConfigAdmin config = new ConfigAdmin();
    String action = Caster.toString(attributes.get(KeyConstants._action));
    Object result = null;
    if (action.equalsIgnoreCase("getCacheConnections")) {
      TreeMap<String, String> classes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      config.entries.forEach((name, value) -> {
        String s = (String) name;
        if (s.startsWith("cache.") && s.endsWith(".class")) classes.put(s.substring(6, s.length() - 6), (String) value);
      });
      Array connections = new Array();
      classes.forEach((name, className) -> {
        Struct connection = new Struct();
        connection.set(KeyConstants._NAME, name);
        connection.set(KeyConstants._CLASS, className);
        connections.add(connection);
      });
      result = connections;
    } else if (action.equalsIgnoreCase("securityManager")) {
      result = config.entries.getProperty("access." + Caster.toString(attributes.get(KeyConstants._sectype)), "yes");
    } else if (action.equalsIgnoreCase("updateCacheConnection")) {
      config.entries.setProperty("cache." + Caster.toString(attributes.get(KeyConstants._NAME)) + ".class",
          Caster.toString(attributes.get(KeyConstants._CLASS)));
      config.store();
    }
    if (attributes.containsKey(KeyConstants._returnvariable))
      VariableInterpreter.setVariable(pc, Caster.toString(attributes.get(KeyConstants._returnvariable)), result);
    return 0;
  }
}
