// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

import java.util.ArrayList;

/** A CFML array, counted from 1. */
public class Array extends ArrayList<Object> {
  public Object get(int index, Object defaultValue) {
    return index >= 1 && index <= size() ? get(index - 1) : defaultValue;
  }
}
