// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.component;

public class StaticStruct {
}
