/*
 * Concrete session-types parser for a FunctionDataXmlResult element. It supplies Results as the
 * item tag and SessionTypeListParser as the item parser, and the abstract base needs both
 * overridden before parseField can run.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.SessionType;

public class FunctionDataSessionTypesParser extends SessionTypesResponseParser {
	private static FunctionDataSessionTypesParser INSTANCE = new FunctionDataSessionTypesParser();
	
	public static FunctionDataSessionTypesParser getFunctionDataInstance() {
		return INSTANCE;
	}

	@Override
	protected ListParser<SessionType> createItemParser() {
		return SessionTypeListParser.newListParser();
	}

	@Override
	public String getResultName() {
		return "FunctionDataXmlResult";
	}

	@Override
	protected String getItemTag() {
		return "Results";
	}
}
