// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.stream.IntStream;

import lucee.runtime.exp.ExpressionException;
import lucee.runtime.type.Collection;
import lucee.runtime.type.Struct;
import lucee.runtime.type.UDFImpl;
import lucee.runtime.type.UDFPropertiesImpl;

/** One request: its scopes, its output and the calls of pages, components and functions. */
public abstract class PageContext {
  public Struct variables = new Struct();
  private Struct local, arguments;
  private final Struct url = new Struct(), form = new Struct(), cgi = new Struct(), request = new Struct(), session = new Struct();
  private final Deque<StringBuilder> out = new ArrayDeque<>(List.of(new StringBuilder()));

  /** Unscoped names: read from local, arguments, variables, cgi, url, form; written where the name is, else to variables. */
  private final Struct undefined = new Struct() {
    @Override
    public Object get(Object key) {
      for (Struct scope : new Struct[] { local, arguments, variables, cgi, url, form })
        if (scope != null && scope.containsKey(key)) return scope.get(key);
      return null;
    }

    @Override
    public Object put(Collection.Key key, Object value) {
      Struct scope = local != null && local.containsKey(key) ? local : arguments != null && arguments.containsKey(key) ? arguments : variables;
      return scope.put(key, value);
    }
  };

  public void write(String s) {
    out.peek().append(s);
  }

  public String getOutput() {
    return out.getLast().toString();
  }

  public void outputStart() {
  }

  public void outputEnd() {
  }

  /** Buffers what is written until popBody drops it. */
  public void initBody(Object tag, int state) {
    out.push(new StringBuilder());
  }

  public void popBody() {
    out.pop();
  }

  public Struct us() {
    return undefined;
  }

  public Struct variablesScope() {
    return variables;
  }

  public Struct localScope() {
    return local;
  }

  public Struct urlScope() {
    return url;
  }

  public Struct formScope() {
    return form;
  }

  public Struct cgiScope() {
    return cgi;
  }

  public Struct requestScope() {
    return request;
  }

  public Struct sessionScope() {
    return session;
  }

  /** The scope of that name, or null. */
  public Struct scope(String name) {
    return switch (name.toLowerCase()) {
      case "url" -> url;
      case "form" -> form;
      case "cgi" -> cgi;
      case "request" -> request;
      case "session" -> session;
      case "variables" -> variables;
      default -> null;
    };
  }

  /** The struct under key in the collection, made where missing. */
  public Object touch(Object collection, Collection.Key key) {
    Object o = ((Struct) collection).get(key);
    return o instanceof Struct ? o : set(collection, key, new Struct());
  }

  public Object set(Object collection, Collection.Key key, Object value) {
    return ((Struct) collection).set(key, value);
  }

  /** Calls the function key of a struct (the undefined scope or a component) or the public method key of a Java object. */
  public Object getFunction(Object target, Collection.Key key, Object[] args) throws Throwable {
    if (target instanceof Struct struct) {
      if (!(struct.get(key) instanceof UDFImpl udf)) throw new ExpressionException("function [" + key + "] not found");
      return call(udf, args, struct == undefined ? variables : struct);
    }
    for (Method m : target.getClass().getMethods())
      if (m.getName().equalsIgnoreCase(key.toString()) && m.getParameterCount() == args.length
          && IntStream.range(0, args.length).allMatch(i -> args[i] == null || m.getParameterTypes()[i].isInstance(args[i])))
        try {
          return m.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
    throw new ExpressionException("method [" + key + "] not found");
  }

  private Object call(UDFImpl function, Object[] args, Struct vars) throws Throwable {
    UDFPropertiesImpl udf = function.properties;
    Struct oldVariables = variables, oldLocal = local, oldArguments = arguments;
    variables = vars;
    local = new Struct();
    arguments = new Struct();
    for (int i = 0; i < args.length; i++)
      arguments.set(udf.arguments[i].getName(), args[i]);
    if (!udf.output) initBody(function, 2);
    try {
      return udf.page.udfCall(this, function, udf.index);
    } finally {
      if (!udf.output) popBody();
      variables = oldVariables;
      local = oldLocal;
      arguments = oldArguments;
    }
  }

  /** Runs page a.b.cfm: the class a_b_cfm, optional digits, $cf. */
  public void doInclude(String name, boolean runOnce) throws Throwable {
    String base = name.toLowerCase().replace('.', '_');
    for (String file : classFiles(""))
      if (file.matches(base + "\\d*\\$cf\\.class")) {
        page(file.substring(0, file.length() - ".class".length())).call(this);
        return;
      }
    throw new ExpressionException("page [" + name + "] not found");
  }

  public PageImpl page(String className) throws Exception {
    return (PageImpl) Class.forName(className).getConstructor(PageSource.class).newInstance(new PageSource());
  }

  /** The files in the folders of a package on the class path. */
  public static List<String> classFiles(String folder) throws Exception {
    List<String> files = new ArrayList<>();
    for (URL url : Collections.list(PageContext.class.getClassLoader().getResources(folder))) {
      String[] names = url.getProtocol().equals("file") ? new File(url.toURI()).list() : null;
      if (names != null) files.addAll(List.of(names));
    }
    return files;
  }
}
