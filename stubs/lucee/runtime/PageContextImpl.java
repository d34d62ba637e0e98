// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime;

import lucee.runtime.ext.tag.TagImpl;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.Struct;

public class PageContextImpl extends PageContext {
  /** The unscoped variable; a missing one throws. */
  public Object us(Key key) {
    return us().getCollection(key);
  }

  public Object us(Key key, Key key2) {
    return ((Struct) us(key)).getCollection(key2);
  }

  public Object us(Key key, Key key2, Key key3) {
    return ((Struct) us(key, key2)).getCollection(key3);
  }

  public Object us(Key key, Object value) {
    return us().set(key, value);
  }

  public Object us(Key key, Key key2, Object value) {
    return set(touch(us(), key), key2, value);
  }

  /** cfparam: sets the variable to its default where it was missing. */
  public void subparam(String type, String name, Object value, double min, double max, String pattern, int maxLength, boolean isNew) {
    if (isNew) VariableInterpreter.setVariable(this, name, value);
  }

  public Object use(String className, String fullName, int attrType, String sourceInfo) throws Exception {
    TagImpl tag = (TagImpl) Class.forName(className).getConstructor().newInstance();
    tag.pc = this;
    return tag;
  }

  public void reuse(Object tag) {
  }
}
