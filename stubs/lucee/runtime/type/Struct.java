// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

import java.util.LinkedHashMap;

import lucee.runtime.exp.ExpressionException;

/** A CFML struct: keys in the order they were set, case ignored. */
public class Struct extends LinkedHashMap<Collection.Key, Object> {
  public Object set(Collection.Key key, Object value) {
    put(key, value);
    return value;
  }

  public Object getCollection(Collection.Key key) {
    Object value = get(key);
    if (value == null) throw new ExpressionException("variable [" + key + "] doesn't exist");
    return value;
  }
}
