// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

public interface Collection {
  /** A variable name; names that differ only in case are the same. */
  interface Key {
  }
}
