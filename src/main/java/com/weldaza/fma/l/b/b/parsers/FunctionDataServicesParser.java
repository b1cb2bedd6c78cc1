/*
 * Reuses GetServicesParser for a FunctionDataXmlResult element whose services sit under Results,
 * with ServiceListParser as the item parser. The inherited parseField still applies any
 * ServiceFilter exclusions.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Service;

public class FunctionDataServicesParser extends GetServicesParser {
	private static FunctionDataServicesParser INSTANCE2 = new FunctionDataServicesParser();
	
	public static FunctionDataServicesParser getFunctionDataInstance() {
		return INSTANCE2;
	}

	@Override
	protected ListParser<Service> createItemParser() {
		return ServiceListParser.newListParser();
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
