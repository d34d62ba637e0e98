// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

public final class KeyImpl implements Collection.Key {
  private final String name;

  private KeyImpl(String name) {
    this.name = name;
  }

  public static Collection.Key initKeys(String name) {
    return new KeyImpl(name);
  }

  public static Collection.Key source(String name) {
    return new KeyImpl(name);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof KeyImpl k && name.equalsIgnoreCase(k.name);
  }

  @Override
  public int hashCode() {
    return name.toLowerCase().hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
