// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

public class UDFImpl implements UDF {
  public final UDFPropertiesImpl properties;

  public UDFImpl(UDFProperties properties) {
    this.properties = (UDFPropertiesImpl) properties;
  }
}
