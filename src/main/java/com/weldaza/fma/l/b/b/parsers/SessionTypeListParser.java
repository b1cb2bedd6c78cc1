/*
 * Reuses SessionTypeParser's field handling for Row elements, with its own singleton wrapped by
 * newListParser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.SessionType;

public class SessionTypeListParser extends SessionTypeParser {

	private static SessionTypeListParser instance = new SessionTypeListParser();

	public static ListParser<SessionType> newListParser() {
		return new ListParser<SessionType>(instance);
	}

	@Override
	protected String getTagName() {
		return "Row";
	}
}
