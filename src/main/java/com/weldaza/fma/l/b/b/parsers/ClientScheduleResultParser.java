/*
 * Reuses the parsing of VisitsResponseParser unchanged, naming only a different result element
 * through its own singleton.
 */
package com.weldaza.fma.l.b.b.parsers;

public class ClientScheduleResultParser extends VisitsResponseParser {
	
	private static ClientScheduleResultParser instance = new ClientScheduleResultParser();
	
	public static ClientScheduleResultParser getInstance() {
		return instance;
	}

	@Override
	public String getResultName() {
		return "GetClientScheduleResult";
	}
}
