// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

public class FunctionArgumentLight implements FunctionArgument {
  private final Collection.Key name;

  public FunctionArgumentLight(Collection.Key name) {
    this.name = name;
  }

  @Override
  public Collection.Key getName() {
    return name;
  }
}
