/*
 * Datasource driver for PostgreSQL. setFormData stores the submitted form struct in the
 * component's variables, and the getters then read host, port, database, username and password
 * from it. setFormData must run first on the same component, or the getters find no form.
 */
package dbdriver;

import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.op.Caster;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.FunctionArgument;
import lucee.runtime.type.FunctionArgumentLight;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFImpl;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.UDFPropertiesImpl;
import lucee.runtime.type.util.KeyConstants;

public final class postgresql_cfc$cf extends PageImpl {

  private final static Key[] keys = new Key[] { KeyImpl.initKeys("setFormData"), KeyImpl.initKeys("getDSN"), KeyImpl.initKeys("getUsername"),
      KeyImpl.initKeys("getPassword") };

  public postgresql_cfc$cf(PageSource ps) {
    // Five functions, numbered 0 to 4 here. These numbers are the cases of the switch in udfCall,
    // so a new function needs an entry in both places.
    udfs = new UDFProperties[5];
    udfs[0] = new UDFPropertiesImpl(this, ps, 2, 4, new FunctionArgument[] { new FunctionArgumentLight(KeyConstants._FORM) }, 0, "setFormData",
        (short) 7, null, false, 1);
    udfs[1] = new UDFPropertiesImpl(this, ps, 5, 7, new FunctionArgument[0], 1, "getClass", (short) 7, null, false, 1);
    udfs[2] = new UDFPropertiesImpl(this, ps, 8, 10, new FunctionArgument[0], 2, "getDSN", (short) 7, null, false, 1);
    udfs[3] = new UDFPropertiesImpl(this, ps, 11, 13, new FunctionArgument[0], 3, "getUsername", (short) 7, null, false, 1);
    udfs[4] = new UDFPropertiesImpl(this, ps, 14, 16, new FunctionArgument[0], 4, "getPassword", (short) 7, null, false, 1);
    setPageSource(ps);
  }

  @Override
  public Object call(PageContext pc) throws Throwable {
    // define the functions
    pc.variablesScope().set(keys[0], new UDFImpl(udfs[0]));
    pc.variablesScope().set(KeyConstants._getClass, new UDFImpl(udfs[1]));
    pc.variablesScope().set(keys[1], new UDFImpl(udfs[2]));
    pc.variablesScope().set(keys[2], new UDFImpl(udfs[3]));
    pc.variablesScope().set(keys[3], new UDFImpl(udfs[4]));
    return null;
  }

  @Override
  public Object udfCall(PageContext pc, UDF udf, int index) throws Throwable {
    switch (index) {
    case 0: // setFormData(form): keeps the form
      // The unscoped read finds arguments.form, since the fresh local scope is empty. Storing it
      // in the component's variables lets later calls without arguments still see it.
      pc.variablesScope().set(KeyConstants._FORM, ((PageContextImpl) pc).us(KeyConstants._FORM));
      return null;
    case 1: // getClass(): the JDBC driver
      return "org.postgresql.Driver";
    case 2: // getDSN(): jdbc:postgresql://host:port/database
      return new StringBuilder("jdbc:postgresql://").append(Caster.toString(((PageContextImpl) pc).us(KeyConstants._FORM, KeyConstants._HOST)))
          .append(":").append(Caster.toString(((PageContextImpl) pc).us(KeyConstants._FORM, KeyConstants._PORT))).append("/")
          .append(Caster.toString(((PageContextImpl) pc).us(KeyConstants._FORM, KeyConstants._DATABASE))).toString();
    case 3: // getUsername()
      // Returns the stored value as it is, without turning it into a string.
      return ((PageContextImpl) pc).us(KeyConstants._FORM, KeyConstants._username);
    case 4: // getPassword()
      return ((PageContextImpl) pc).us(KeyConstants._FORM, KeyConstants._password);
    }
    // Any other index gives null.
    return null;
  }
}
