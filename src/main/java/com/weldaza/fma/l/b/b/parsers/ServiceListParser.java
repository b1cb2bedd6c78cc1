/*
 * Reuses the field handling of ServiceParser for Row elements, with a separate singleton that its
 * own newListParser wraps.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Service;

public class ServiceListParser extends ServiceParser {

	private static ServiceListParser instance4 = new ServiceListParser();

	static public ListParser<Service> newListParser() {
		return new ListParser<Service>(instance4);
	}
	
	@Override
	protected String getTagName() {
		return "Row";
	}
}
