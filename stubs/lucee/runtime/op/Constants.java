// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.op;

public final class Constants {
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
}
