/*
 * Writes a <language> element whose key is the lowercased session admin language and whose body is
 * stText flattened into <custom key="..."> lines. The page puts a function named out into the
 * variables scope and calls it with an empty namespace. out walks the keys of a struct in
 * case-insensitive order and recurses into nested structs with the key and a dot added to the
 * namespace. It adds one escaped entry per simple value, so nested keys become dotted, lowercased
 * paths.
 */
import lucee.runtime.CIPage;
import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.component.ImportDefintion;
import lucee.runtime.component.StaticStruct;
import lucee.runtime.exp.PageException;
import lucee.runtime.functions.arrays.ArraySort;
import lucee.runtime.functions.decision.IsArray;
import lucee.runtime.functions.decision.IsSimpleValue;
import lucee.runtime.functions.displayFormatting.HTMLEditFormat;
import lucee.runtime.functions.string.LCase;
import lucee.runtime.functions.struct.IsStruct;
import lucee.runtime.functions.struct.StructKeyArray;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.op.Caster;
import lucee.runtime.op.OpUtil;
import lucee.runtime.type.Array;
import lucee.runtime.type.Collection;
import lucee.runtime.type.FunctionArgument;
import lucee.runtime.type.FunctionArgumentLight;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFImpl;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.UDFPropertiesImpl;
import lucee.runtime.type.ref.VariableReference;
import lucee.runtime.type.util.KeyConstants;

public final class test_cfm$cf extends PageImpl {
	private final ImportDefintion[] imports=new ImportDefintion[]{
	};
	/**
	 * Index 0 is the function name, 1 the namespace variable used for lookups, and 2 the lowercase
	 * argument name declared for out.
	 */
	private static final Collection.Key[] keys=new Collection.Key[]{
	    KeyImpl.initKeys("OUT")
	    ,KeyImpl.initKeys("NAMESPACE")
	    ,KeyImpl.initKeys("namespace")
	};
	private CIPage[] subs;

	public test_cfm$cf(PageSource ps) {
		super();
		this.udfs=new UDFProperties[1];
		// Registers out as the only function, at index 0, with arguments namespace and sct; call
		// binds it to variables.out, and udfCall runs its body.
		this.udfs[0]=new UDFPropertiesImpl(this,ps,1,23,new FunctionArgument[]{new FunctionArgumentLight(keys[2]),new FunctionArgumentLight(KeyConstants._sct)},0,"out",(short)7,null,false,1);
		setPageSource(ps);
	}

	public final long getVersion() {
		return -7677786419884443442l;
	}

	public final ImportDefintion[] getImportDefintions() {
		return new ImportDefintion[0];
	}

	public final long getSourceLastModified() {
		return 1715792610976l;
	}

	public final long getSourceLength() {
		return 773l;
	}

	public final String getSubname() {
		return null;
	}

	public final long getCompileTime() {
		return 1715792655829l;
	}

	public final int getHash() {
		return 75436969;
	}

	public final Object call(PageContext pc) throws Throwable {
				// define function out
				pc.variablesScope().set(keys[0],new UDFImpl(udfs[0]));

				pc.write( "\n");

				pc.outputStart();
				try {
					pc.write("\n<language key=\"");
					pc.write(LCase.call(pc,Caster.toString(pc.sessionScope().get(KeyConstants._LUCEE_ADMIN_LANG))));

					pc.write("\">\n");
					// Calls out with an empty namespace on stText, which is found by unscoped
					// lookup, and writes the returned string.
					pc.write(Caster.toString(pc.getFunction(pc.us(),keys[0],new Object[]{"" ,((PageContextImpl)pc).us(KeyConstants._STTEXT)})));

					pc.write("\n</language>\n");
				}finally {
					pc.outputEnd();
				}

				pc.write( "\n");

				return null;
	}

	/**
	* enable pc to call udfs
	*/
	public final Object udfCall(PageContext pc,UDF udf,int	id) throws Throwable {
		// function out(namespace, sct): renders the struct as <custom> entries, keys sorted
		pc.write("\n    \n\t");
		// Collects the struct's keys into a local array and sorts it in place, ignoring case, so
		// the entries come out in a stable order.
		pc.localScope().set(KeyConstants._KEYS,StructKeyArray.call(pc,Caster.toStruct(((PageContextImpl)pc).us(KeyConstants._SCT))));
		pc.write("\n    ");
		ArraySort.call(pc,((PageContextImpl)pc).us(KeyConstants._KEYS),"textNocase");
		pc.write("\n    ");
		// str accumulates the markup and is the return value; el holds the value of the current
		// key.
		pc.localScope().set(KeyConstants._EL,"");
		pc.write("\n    ");
		pc.localScope().set(KeyConstants._STR,"");
		pc.write("\n    \n    ");
		Array keyArray=Caster.toArray(((PageContextImpl)pc).us(KeyConstants._KEYS));
		int size=keyArray.size();
		VariableReference __key=VariableInterpreter.getVariableReference(pc,"key");
		// Arrays are indexed from 1, and null entries are skipped.
		for(int i=1;i<=size;i++) {
			Object value;
			if((value=keyArray.get(i,null))!=null) {
				__key.set(pc,value);
				pc.write("\n    \t");
				((PageContextImpl)pc).us(KeyConstants._EL,((PageContextImpl)pc).us(KeyConstants._SCT,KeyImpl.source(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY)))));
				pc.write("\n        ");
				// Example: namespace "" and sct {b:"x", A:{c:"y"}} sort to A, b; A is a struct, so
				// out recurses with "A." and returns a custom line with key "a.c" and value y,
				// then b appends a line with key "b" and value x.
				if(IsStruct.call(pc,((PageContextImpl)pc).us(KeyConstants._EL))) {
					pc.write("\n        \t");
					// nested struct: recurse with the key appended to the namespace
					OpUtil.unaryPreConcat(pc,KeyConstants._STR,Caster.toString(pc.getFunction(pc.us(),keys[0],new Object[]{new StringBuilder(Caster.toString(((PageContextImpl)pc).us(keys[1]))).append(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY))).append(".").toString(),((PageContextImpl)pc).us(KeyConstants._EL)})));
					pc.write("\n        ");
				}
				else if(IsArray.call(pc,((PageContextImpl)pc).us(KeyConstants._EL))) {
					// For an array value, this text is written straight to the page output and is
					// not added to str.
					pc.write("\n        \t<xcfset out(namespace&key& \".\",el)>\n        ");
				}
				else if(IsSimpleValue.call(pc,((PageContextImpl)pc).us(KeyConstants._EL))) {
					pc.write("\n            ");
					// The namespace and key are lowercased, and the value is HTML-escaped before
					// it is appended to str.
					OpUtil.unaryPreConcat(pc,KeyConstants._STR,new StringBuilder("\t<custom key=\"").append(LCase.call(pc,Caster.toString(((PageContextImpl)pc).us(keys[1])))).append(LCase.call(pc,Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY)))).append("\">").append(HTMLEditFormat.call(pc,Caster.toString(((PageContextImpl)pc).us(KeyConstants._EL)))).append("</custom>\n").toString());
					pc.write("\n\t\t");
				}
				pc.write("\n    ");
			}
		}
		pc.write("\n    ");
		// Returns the accumulated str, which is empty when the struct has no keys.
		return ((PageContextImpl)pc).us(KeyConstants._STR);
	}

	/**
	* enable pc to call threads
	*/
	public final void threadCall(PageContext pc,int id) throws Throwable {}

	public final Object udfDefaultValue(PageContext pc,int functionIndex,int argumentIndex,Object defaultValue) throws PageException {
		// Every branch returns the given default unchanged.
		if(functionIndex==0) {
			// argument namespace
			if(argumentIndex==0) {
				return defaultValue;
			}
			// argument sct
			if(argumentIndex==1) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public final StaticStruct getStaticStruct() {
		return staticStruct;
	}
}
