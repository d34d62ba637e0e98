/*
 * Writes the cache connections as a table of name and class, with headings from stText.cache. Only
 * when access is "yes" does it add a form whose select offers each key of drivers as a class.
 * Connections, access and drivers are read as unscoped variables, so they must be set before this
 * page runs.
 */
import java.util.Iterator;

import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.functions.displayFormatting.HTMLEditFormat;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.op.Caster;
import lucee.runtime.op.OpUtil;
import lucee.runtime.type.Array;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.ref.VariableReference;
import lucee.runtime.type.util.KeyConstants;
import lucee.runtime.util.ForEachUtil;

public final class services_cache_list_cfm$cf extends PageImpl {

  private final static Key[] keys = new Key[] { KeyImpl.initKeys("CONNECTIONS"), KeyImpl.initKeys("CONNECTION"), KeyImpl.initKeys("CACHE"),
      KeyImpl.initKeys("CREATE") };

  public services_cache_list_cfm$cf(PageSource ps) {
    udfs = new UDFProperties[0];
    setPageSource(ps);
  }

  @Override
  public Object call(PageContext pc) throws Throwable {
    pc.outputStart();
    try {
      pc.write("\n<table class=\"maintbl\">\n\t<tr>\n\t\t<th>");
      pc.write(Caster.toString(((PageContextImpl) pc).us(KeyConstants._STTEXT, keys[2], KeyConstants._NAME)));
      pc.write("</th>\n\t\t<th>");
      pc.write(Caster.toString(((PageContextImpl) pc).us(KeyConstants._STTEXT, keys[2], KeyConstants._CLASS)));
      pc.write("</th>\n\t</tr>\n\t");
      // Array positions run from 1 to size, and entries that read as null are skipped rather than
      // written as empty rows.
      Array connections = Caster.toArray(((PageContextImpl) pc).us(keys[0]));
      int size = connections.size();
      VariableReference connection = VariableInterpreter.getVariableReference(pc, "connection");
      for (int i = 1; i <= size; i++) {
        Object value;
        if ((value = connections.get(i, null)) != null) {
          // Each entry is bound to the unscoped name connection, which the two cells below read
          // back.
          connection.set(pc, value);
          pc.write("\n\t<tr>\n\t\t<td>");
          pc.write(HTMLEditFormat.call(pc, Caster.toString(((PageContextImpl) pc).us(keys[1], KeyConstants._NAME))));
          pc.write("</td>\n\t\t<td>");
          pc.write(HTMLEditFormat.call(pc, Caster.toString(((PageContextImpl) pc).us(keys[1], KeyConstants._CLASS))));
          pc.write("</td>\n\t</tr>\n\t");
        }
      }
      pc.write("\n</table>\n");
      // the create form only for who may change the cache connections
      if (OpUtil.compare(pc, ((PageContextImpl) pc).us(KeyConstants._ACCESS), "yes") == 0) {
        pc.write("\n<form action=\"?action2=create\" method=\"post\">\n\t<input type=\"text\" name=\"name\">\n\t<select name=\"class\">\n\t\t");
        VariableReference __key = VariableInterpreter.getVariableReference(pc, "key");
        // Each option has no value attribute, so its text, the driver key, is what the form
        // submits as class.
        Iterator iterator = ForEachUtil.loopCollection(((PageContextImpl) pc).us(KeyConstants._DRIVERS));
        while (iterator.hasNext()) {
          __key.set(pc, iterator.next());
          pc.write("\n\t\t<option>");
          pc.write(HTMLEditFormat.call(pc, Caster.toString(((PageContextImpl) pc).us(KeyConstants._KEY))));
          pc.write("</option>\n\t\t");
        }
        ForEachUtil.reset(iterator);
        // The submit button has no name, so the post carries no mainAction and the create page
        // shows its filled-in form instead of saving at once.
        pc.write("\n\t</select>\n\t<input type=\"submit\" value=\"");
        pc.write(Caster.toString(((PageContextImpl) pc).us(KeyConstants._STTEXT, keys[2], keys[3])));
        pc.write("\">\n</form>\n");
      }
    } finally {
      pc.outputEnd();
    }
    return null;
  }
}
