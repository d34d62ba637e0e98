/*
 * Prepares each request before its page runs. It registers componentListPackageAsStruct, makes
 * sure session.lucee_admin_lang holds a language (defaulting to "en"), and loads that language's
 * strings into stText. The page that runs next uses the same page context and so shares its
 * variables scope. The admin, props and stText values stored here therefore stay visible to that
 * page.
 */
import java.util.Iterator;

import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.config.NullSupportHelper;
import lucee.runtime.functions.other.ComponentListPackage;
import lucee.runtime.functions.other.CreateObject;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.op.Caster;
import lucee.runtime.op.Constants;
import lucee.runtime.type.Array;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.FunctionArgument;
import lucee.runtime.type.FunctionArgumentLight;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFImpl;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.UDFPropertiesImpl;
import lucee.runtime.type.ref.VariableReference;
import lucee.runtime.type.util.KeyConstants;
import lucee.runtime.util.ForEachUtil;

public final class application_cfm$cf extends PageImpl {

  private final static Key[] keys = new Key[] { KeyImpl.initKeys("componentListPackageAsStruct"), KeyImpl.initKeys("PROPS"),
      KeyImpl.initKeys("getResourceAsStream"), KeyImpl.initKeys("load"), KeyImpl.initKeys("getProperty"), KeyImpl.initKeys("NAMES") };

  public application_cfm$cf(PageSource ps) {
    udfs = new UDFProperties[1];
    // This is function number 0, the index udfCall receives, and it takes the arguments package
    // and struct.
    udfs[0] = new UDFPropertiesImpl(this, ps, 12, 18,
        new FunctionArgument[] { new FunctionArgumentLight(KeyConstants._PACKAGE), new FunctionArgumentLight(KeyConstants._STRUCT) }, 0,
        "componentListPackageAsStruct", (short) 7, null, false, 1);
    setPageSource(ps);
  }

  @Override
  public Object call(PageContext pc) throws Throwable {
    // define function componentListPackageAsStruct
    pc.variablesScope().set(keys[0], new UDFImpl(udfs[0]));
    Object lang = VariableInterpreter.getVariableEL(pc, "session.lucee_admin_lang", NullSupportHelper.NULL(pc));
    boolean langDefaulted = false;
    if (NullSupportHelper.NULL(pc) == lang) {
      lang = "en";
      langDefaulted = true;
    }
    ((PageContextImpl) pc).subparam("any", "session.lucee_admin_lang", lang, Double.NaN, Double.NaN, null, -1, langDefaulted);
    ((PageContextImpl) pc).us(KeyConstants._ADMIN, CreateObject.call(pc, "java", "lucee.runtime.config.ConfigAdmin"));
    // stText: the strings of language/<lang>.properties, group.key=text as stText.group.key
    ((PageContextImpl) pc).us(keys[1], CreateObject.call(pc, "java", "java.util.Properties"));
    // Resolves /language/<lang>.properties from the class path root through the admin object's
    // class and loads it into props; for "en" that is /language/en.properties. The file has to
    // exist so that load gets a stream.
    pc.getFunction(pc.us().getCollection(keys[1]), keys[3],
        new Object[] { pc.getFunction(pc.getFunction(pc.us().getCollection(KeyConstants._ADMIN), KeyConstants._getClass, Constants.EMPTY_OBJECT_ARRAY),
            keys[2], new Object[] { new StringBuilder("/language/").append(Caster.toString(pc.sessionScope().get(KeyConstants._LUCEE_ADMIN_LANG)))
                .append(".properties").toString() }) });
    VariableReference key = VariableInterpreter.getVariableReference(pc, "key");
    Iterator it = ForEachUtil.loopCollection(((PageContextImpl) pc).us(keys[1]));
    while (it.hasNext()) {
      // Binds the current property name to key, which the next statement reads back both to build
      // the stText path and to fetch the text with getProperty.
      key.set(pc, it.next());
      VariableInterpreter.setVariable(pc, "stText.".concat(Caster.toString(((PageContextImpl) pc).us(KeyConstants._KEY))),
          pc.getFunction(pc.us().getCollection(keys[1]), keys[4], new Object[] { ((PageContextImpl) pc).us(KeyConstants._KEY) }));
    }
    ForEachUtil.reset(it);
    return null;
  }

  @Override
  public Object udfCall(PageContext pc, UDF udf, int index) throws Throwable {
    // function componentListPackageAsStruct(package, struct): struct[name] = package & "." & name for each component of the package
    pc.localScope().set(keys[5], ComponentListPackage.call(pc, Caster.toString(((PageContextImpl) pc).us(KeyConstants._PACKAGE))));
    // Declaring name in the local scope first keeps the loop's unscoped writes to name local,
    // because the undefined scope writes to local wherever the name already exists there.
    pc.localScope().set(KeyConstants._NAME, "");
    Array names = Caster.toArray(((PageContextImpl) pc).us(keys[5]));
    int size = names.size();
    VariableReference name = VariableInterpreter.getVariableReference(pc, "name");
    for (int i = 1; i <= size; i++) {
      Object value;
      // Null entries are skipped. For package "cdriver" and component "ramcache", the struct gets
      // ramcache = "cdriver.ramcache".
      if ((value = names.get(i, null)) != null) {
        name.set(pc, value);
        ((PageContextImpl) pc).us(KeyConstants._STRUCT, KeyImpl.source(Caster.toString(((PageContextImpl) pc).us(KeyConstants._NAME))),
            new StringBuilder(Caster.toString(((PageContextImpl) pc).us(KeyConstants._PACKAGE))).append(".")
                .append(Caster.toString(((PageContextImpl) pc).us(KeyConstants._NAME))).toString());
      }
    }
    // Returns the struct argument, which the loop filled in place with one key per component name,
    // so the caller's own struct holds the entries too.
    return ((PageContextImpl) pc).us(KeyConstants._STRUCT);
  }
}
