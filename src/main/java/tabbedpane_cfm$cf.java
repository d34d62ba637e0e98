/*
 * Renders a tabbed pane as a custom tag that is called once when it opens and once when it closes.
 * On the opening call it records attributes.name in request.tpnames and throws if that name was
 * already used in the request. It then takes the current tab from the URL parameter named
 * "<name>_tab", or else from attributes.default, and builds a base URL for the tab links that
 * keeps the other query parameters. Next it writes the tab stylesheet and one link per entry of
 * attributes.tabs, marking the current tab active, and opens the container div. The closing call
 * writes only the container's end tag, so the tag body sits inside the container.
 */
import java.util.Iterator;

import lucee.runtime.CIPage;
import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.component.ImportDefintion;
import lucee.runtime.component.StaticStruct;
import lucee.runtime.config.NullSupportHelper;
import lucee.runtime.exp.Abort;
import lucee.runtime.exp.ExpressionException;
import lucee.runtime.exp.PageException;
import lucee.runtime.functions.decision.IsDefined;
import lucee.runtime.functions.displayFormatting.HTMLEditFormat;
import lucee.runtime.functions.other.URLEncodedFormat;
import lucee.runtime.functions.string.Len;
import lucee.runtime.functions.struct.StructKeyExists;
import lucee.runtime.functions.struct.Struct_;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.op.Caster;
import lucee.runtime.op.OpUtil;
import lucee.runtime.tag.Silent;
import lucee.runtime.tag.Throw;
import lucee.runtime.type.Collection;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.LiteralValue;
import lucee.runtime.type.Struct;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.ref.VariableReference;
import lucee.runtime.type.util.KeyConstants;
import lucee.runtime.util.ForEachUtil;

public final class tabbedpane_cfm$cf extends PageImpl {
	/**
	 * Holds no entries; getImportDefintions returns its own new empty array and does not use this
	 * field.
	 */
	private final ImportDefintion[] imports=new ImportDefintion[]{
	};
	/**
	 * Keys are looked up by index below: 0 is the request struct of used pane names, 1 the URL
	 * parameter name, 2 the current tab, 3 the request copy of it, 4 the active flag and 5 the
	 * tabs struct; changing the order breaks every indexed lookup.
	 */
	private static final Collection.Key[] keys=new Collection.Key[]{
	    KeyImpl.initKeys("TPNAMES")
	    ,KeyImpl.initKeys("ACTIONNAME")
	    ,KeyImpl.initKeys("CTAB")
	    ,KeyImpl.initKeys("_CTAB")
	    ,KeyImpl.initKeys("WASACTIVE")
	    ,KeyImpl.initKeys("TABS")
	};
	private CIPage[] subs;

	public tabbedpane_cfm$cf(PageSource ps) {
		super();
		// The page defines no functions, so the function table is empty.
		this.udfs=new UDFProperties[0];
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
		return 2228l;
	}

	public final String getSubname() {
		return null;
	}

	public final long getCompileTime() {
		return 1715792657842l;
	}

	public final int getHash() {
		return 1776618609;
	}

	/**
	 * The thisTag.executionMode value chooses the branch: "start" runs setup and renders the tab
	 * bar, and any other mode only writes the closing div.
	 */
	public final Object call(PageContext pc) throws Throwable {
		// opening tag: prepare state, then render the tab bar
		if(OpUtil.compare(pc,((PageContextImpl)pc).us(KeyConstants._THISTAG,KeyConstants._EXECUTIONMODE),"start")==0) {
			pc.write("\n\t");
			// Everything in this cfsilent block runs for its side effects; output written inside
			// it is suppressed.
			Silent cfsilent=(Silent) ((PageContextImpl)pc).use("lucee.runtime.tag.Silent","cfsilent",0,"/Users/developer/Projects/Lucee/Lucee6/temp/context/cfml/admin/tabbedPane.cfm:2");
			try{
				// A start result of 0 skips the body; any other value runs it, and initBody sets
				// up the body content first.
				int cfsilent_doInitBody=cfsilent.doStartTag();
				if(cfsilent_doInitBody!=0) {
					pc.initBody(cfsilent,cfsilent_doInitBody);
					try{
						// The body repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN).
						do {
							// request.tpnames defaults to an empty struct
							{
								// The NULL(pc) sentinel tells an undefined variable apart from a
								// defined one; on a miss a new empty struct is created and
								// registered through subparam with the true flag.
								Object _tpnames=VariableInterpreter.getVariableEL(pc,"request.tpnames",NullSupportHelper.NULL(pc));
								if(_tpnames==NullSupportHelper.NULL(pc)) {
									Struct _default=Struct_.call(pc,new Object[0]);
									if(_default==null) throw new ExpressionException("The required parameter [request.tpnames] was not provided.");
									_tpnames=_default;
								    ((PageContextImpl)pc).subparam("struct","request.tpnames",_tpnames,Double.NaN,Double.NaN,null,-1,true);
								}
								else {
								    ((PageContextImpl)pc).subparam("struct","request.tpnames",_tpnames,Double.NaN,Double.NaN,null,-1,false);
								}
							}

							// a tabbed pane name may only be used once per request
							if(StructKeyExists.call(pc,Caster.toStruct(pc.requestScope().get(keys[0])),Caster.toString(((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,KeyConstants._NAME)))) {
								// A second pane with the same name in one request, for example two
								// panes named "main", reaches this throw; the message carries the
								// name.
								Throw cfthrow=(Throw) ((PageContextImpl)pc).use("lucee.runtime.tag.Throw","cfthrow",0,"/Users/developer/Projects/Lucee/Lucee6/temp/context/cfml/admin/tabbedPane.cfm:5");
								try{
									cfthrow.setMessage(new StringBuilder("ambigous tabbedPane name ").append(Caster.toString(((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,KeyConstants._NAME))).toString());
									cfthrow.doStartTag();
									// An end-tag result of 5 (SKIP_PAGE) stops the rest of the
									// page.
									if(cfthrow.doEndTag()==5) {
										throw Abort.newInstance(Abort.SCOPE_PAGE);
									}
								}
								finally {
									((PageContextImpl)pc).reuse(cfthrow);
								}
							}

							// Marks the name as used by setting request.tpnames[name] to 1, and
							// touch creates tpnames if it is absent; this must come after the
							// duplicate check, or every pane would find its own name already
							// there.
							Collection.Key nameKey=KeyImpl.source(Caster.toString(((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,KeyConstants._NAME)));
							pc.set(pc.touch(pc.requestScope(),keys[0]),nameKey,LiteralValue.l1(pc));

							// name of the url parameter that selects the tab
							((PageContextImpl)pc).us(keys[1],new StringBuilder(Caster.toString(((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,KeyConstants._NAME))).append("_tab").toString());

							// attributes.name defaults to an empty string
							Object _name=VariableInterpreter.getVariableEL(pc,"attributes.name",NullSupportHelper.NULL(pc));
							if(_name==NullSupportHelper.NULL(pc)) {
								_name="";
							    ((PageContextImpl)pc).subparam("any","attributes.name",_name,Double.NaN,Double.NaN,null,-1,true);
							}
							else {
							    ((PageContextImpl)pc).subparam("any","attributes.name",_name,Double.NaN,Double.NaN,null,-1,false);
							}

							// current tab: from the url if given, otherwise the default attribute
							if(IsDefined.call(pc,new StringBuilder("url.").append(Caster.toString(((PageContextImpl)pc).us(keys[1]))).toString())) {
								((PageContextImpl)pc).us(keys[2],pc.urlScope().get(KeyImpl.source(Caster.toString(((PageContextImpl)pc).us(keys[1])))));
							}
							else {
								((PageContextImpl)pc).us(keys[2],((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,KeyConstants._DEFAULT));
							}

							((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,keys[2],((PageContextImpl)pc).us(keys[2]));
							// request._ctab holds the same current tab as attributes.ctab, so
							// other code in the request can read it.
							pc.requestScope().set(keys[3],((PageContextImpl)pc).us(keys[2]));

							((PageContextImpl)pc).us(KeyConstants._BASEURL,pc.requestScope().get(KeyConstants._SELF));
							((PageContextImpl)pc).us(KeyConstants._BASEURL,pc.cgiScope().get(KeyConstants._QUERY_STRING));

							// base url for the tab links, ending with "<actionName>="
							if(IsDefined.call(pc,new StringBuilder("url.").append(Caster.toString(((PageContextImpl)pc).us(keys[1]))).toString())) {
								((PageContextImpl)pc).us(KeyConstants._QS,"");
								// Base URL cases for name "main": with URL action=x&main_tab=2, qs
								// becomes "action=x&" and baseUrl becomes
								// "<self>?action=x&main_tab="; with no tab parameter and query
								// string "a=1", it becomes "<self>?a=1&main_tab="; with an empty
								// query string, it becomes "<self>?main_tab=".
								VariableReference __key=VariableInterpreter.getVariableReference(pc,"key");
								Iterator iterator=ForEachUtil.loopCollection(pc.urlScope());
								while(iterator.hasNext()) {
									__key.set(pc,iterator.next());
								    // keep every url parameter except the tab selector
								    if(OpUtil.compare(pc,((PageContextImpl)pc).us(KeyConstants._KEY),((PageContextImpl)pc).us(keys[1]))!=0) {
								    	((PageContextImpl)pc).us(KeyConstants._QS,new StringBuilder(Caster.toString(((PageContextImpl)pc).us(KeyConstants._QS))).append(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY))).append("=").append(URLEncodedFormat.call(pc,Caster.toString(pc.urlScope().get(KeyImpl.source(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY))))))).append("&").toString());
								    }
								}
								// Resets the loop iterator once the URL scope has been walked.
								ForEachUtil.reset(iterator);

								((PageContextImpl)pc).us(KeyConstants._BASEURL,new StringBuilder(Caster.toString(pc.requestScope().get(KeyConstants._SELF))).append("?").append(Caster.toString(((PageContextImpl)pc).us(KeyConstants._QS))).append(Caster.toString(((PageContextImpl)pc).us(keys[1]))).append("=").toString());
							}
							else if(Caster.toBooleanValue(Len.call(pc,pc.cgiScope().get(KeyConstants._QUERY_STRING)))) {
								((PageContextImpl)pc).us(KeyConstants._BASEURL,new StringBuilder(Caster.toString(pc.requestScope().get(KeyConstants._SELF))).append("?").append(Caster.toString(pc.cgiScope().get(KeyConstants._QUERY_STRING))).append("&").append(Caster.toString(((PageContextImpl)pc).us(keys[1]))).append("=").toString());
							}
							else {
								((PageContextImpl)pc).us(KeyConstants._BASEURL,new StringBuilder(Caster.toString(pc.requestScope().get(KeyConstants._SELF))).append("?").append(Caster.toString(((PageContextImpl)pc).us(keys[1]))).append("=").toString());
							}
						} while(cfsilent.doAfterBody()==2);
					}
					catch(Throwable t) {
						// Any error thrown in the silent body is passed to the tag's doCatch.
						cfsilent.doCatch(t);
					}
					finally {
						// A body is popped only when the start result was not 1
						// (EVAL_BODY_INCLUDE).
						if(cfsilent_doInitBody!=1) {
							pc.popBody();
						}
						cfsilent.doFinally();
					}
				}
				// As above, an end-tag result of 5 aborts the page.
				if(cfsilent.doEndTag()==5) {
					throw Abort.newInstance(Abort.SCOPE_PAGE);
				}
			}
			finally {
				((PageContextImpl)pc).reuse(cfsilent);
			}
			// The stylesheet is written on every opening call, so each pane on a page emits its
			// own copy.
			pc.write("\n\n\t\t<style type=\"text/css\">\n\t\t\tdiv.tabs {\n\t\t\t\theight: 22px;\n\t\t\t\tmargin-bottom:-1px;\n\t\t\t\tz-index:2;\n\t\t\t}\n\t\t\tdiv.tabs a {\n\t\t\t\tfloat:left;\n\t\t\t\tbackground-color: #bf4f36;\n\t\t\t\tcolor : white;\t\n\t\t\t\tborder-bottom-color:#fff;\n\t\t\t\tfont-weight:bold;\n\t\t\t\tpadding: 3px 23px;\n\t\t\t\tmargin: 0 0 0 5px;\n\t\t\t\tfont-size: 12px;\n    \t\t\ttext-decoration: none; \n\t\t\t}\n\t\t\tdiv.tabs a.activTab {\n\t\t\t\tborder: 1px solid #ddd;\n\t\t\t\tborder-bottom-color:#ccc;\n\t\t\t\tbackground-color: #efede5;\n    \t\t\tborder-bottom-color: #efede5 !important;\n    \t\t\tcolor : black !important;\n\t\t\t}\n\t\t\tdiv.tabcontainer {\n\t\t\t\tborder: 1px solid #ccc;\n\t\t\t\tpadding:20px 10px;\n\t\t\t}\n\t\t</style>\n\t");
			// outputStart and outputEnd bracket the tab bar, and outputEnd sits in finally so that
			// the pair stays balanced if rendering throws.
			pc.outputStart();
			try {
				pc.write("\n\t\t<div class=\"tabs\">\n\t\t\t");
				((PageContextImpl)pc).us(keys[4],Boolean.FALSE);
				pc.write("\n\t\t\t");
				((PageContextImpl)pc).us(KeyConstants._COUNT,LiteralValue.l0(pc));
				pc.write("\n\t\t\t");
				VariableReference __key=VariableInterpreter.getVariableReference(pc,"key");
				// Keys of attributes.tabs are tab ids and values are labels; for example, tabs
				// {a:"General", b:"Advanced"} with current tab "b" and baseUrl "...main_tab=" give
				// an inactivTab link to "...main_tab=a" labelled General, then an activTab link
				// for b.
				Iterator iterator=ForEachUtil.loopCollection(((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,keys[5]));
				while(iterator.hasNext()) {
					__key.set(pc,iterator.next());
					pc.write("\n\t\t\t\t");
					((PageContextImpl)pc).us(KeyConstants._COUNT,OpUtil.plusRef(pc,((PageContextImpl)pc).us(KeyConstants._COUNT),LiteralValue.l1(pc)));
					pc.write("\n\t\t\t\t\n\t\t\t\t");
					// A key that does not match the current tab gets the inactivTab class; a match
					// takes the else branch and gets activTab.
					if(OpUtil.compare(pc,((PageContextImpl)pc).us(KeyConstants._KEY),((PageContextImpl)pc).us(keys[2]))!=0) {
						pc.write("\n\t\t\t\t\t<a class=\"inactivTab\" href=\"");
						// Only the base URL is HTML-escaped before the tab key is appended to it.
						pc.write(HTMLEditFormat.call(pc,Caster.toString(((PageContextImpl)pc).us(KeyConstants._BASEURL))));
						pc.write(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY)));
						pc.write("\">");
						pc.write(Caster.toString(((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,keys[5],KeyImpl.source(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY))))));
						pc.write("</a>\n\t\t\t\t\t");
						((PageContextImpl)pc).us(keys[4],Boolean.FALSE);
						pc.write("\n\t\t\t\t");
					}
					else {
						pc.write("\t\n\t\t\t\t\t<a class=\"activTab\" href=\"");
						pc.write(HTMLEditFormat.call(pc,Caster.toString(((PageContextImpl)pc).us(KeyConstants._BASEURL))));
						pc.write(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY)));
						pc.write("\">");
						pc.write(Caster.toString(((PageContextImpl)pc).us(KeyConstants._ATTRIBUTES,keys[5],KeyImpl.source(Caster.toString(((PageContextImpl)pc).us(KeyConstants._KEY))))));
						pc.write("</a>\n\t\t\t\t\t");
						((PageContextImpl)pc).us(keys[4],Boolean.TRUE);
						pc.write("\n\t\t\t\t");
					}
					pc.write("\n\t\t\t");
				}
				ForEachUtil.reset(iterator);
				// div.tabcontainer is left open here and is closed by the end-mode call.
				pc.write("\n\t\t</div>\n\t\t<div class=\"tabcontainer\">\n\t");
			}
			finally {
				pc.outputEnd();
			}
			pc.write("\n");
		}
		else {
			// closing tag: close the tab container
			pc.write("\n\t</div>\n");
		}
		// Both modes finish with this whitespace and return null.
		pc.write("\t\n");
		return null;
	}

	/**
	* enable pc to call udfs
	*/
	public final Object udfCall(PageContext pc,UDF udf,int	id) throws Throwable {
		// The page has no functions, so there is nothing to dispatch.
		return null;
	}

	/**
	* enable pc to call threads
	*/
	public final void threadCall(PageContext pc,int id) throws Throwable {}

	/**
	 * Returns the given default unchanged because no function declares defaults.
	 */
	public final Object udfDefaultValue(PageContext pc,int functionIndex,int argumentIndex,Object defaultValue) throws PageException {
		return defaultValue;
	}

	public final StaticStruct getStaticStruct() {
		return staticStruct;
	}
}
