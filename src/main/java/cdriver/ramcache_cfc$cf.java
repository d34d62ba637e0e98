/*
 * Cache driver component whose single function, getClass, reports the class that implements the
 * in-memory cache.
 */
package cdriver;

import lucee.runtime.PageContext;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.type.FunctionArgument;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFImpl;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.UDFPropertiesImpl;
import lucee.runtime.type.util.KeyConstants;

public final class ramcache_cfc$cf extends PageImpl {

  public ramcache_cfc$cf(PageSource ps) {
    udfs = new UDFProperties[1];
    // getClass takes no arguments and is function number 0; as the only function, udfCall needs no
    // switch on the index.
    udfs[0] = new UDFPropertiesImpl(this, ps, 2, 4, new FunctionArgument[0], 0, "getClass", (short) 7, null, false, 1);
    setPageSource(ps);
  }

  @Override
  public Object call(PageContext pc) throws Throwable {
    // define function getClass
    pc.variablesScope().set(KeyConstants._getClass, new UDFImpl(udfs[0]));
    // Running the component body writes one newline each time.
    pc.write("\n");
    return null;
  }

  @Override
  public Object udfCall(PageContext pc, UDF udf, int index) throws Throwable {
    // function getClass(): the class of the in-memory cache
    return "lucee.runtime.cache.ram.RamCache";
  }
}
