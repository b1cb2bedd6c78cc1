/*
 * Parses an AddClientsToClassesResult element into a response. The base class reads the shared
 * status, error and paging children, and this class handles only Classes, whose list is read by
 * ClassDataParser's list parser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.AddClientsToClassesResponse;

import org.xmlpull.v1.XmlPullParser;

public class AddClientsToClassesParser extends BaseResponseParser<AddClientsToClassesResponse> {
	/**
	 * One shared instance serves all callers, which works because the class keeps no per-parse
	 * state in fields.
	 */
	private static AddClientsToClassesParser INSTANCE = new AddClientsToClassesParser();
	
	public static AddClientsToClassesParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected AddClientsToClassesResponse createResponse() {
		return new AddClientsToClassesResponse();
	}
	
	@Override
	protected boolean parseField(String name, AddClientsToClassesResponse response, XmlPullParser parser)
			throws Exception
	{
		if (name.equals("Classes")) {
			response.setClasses(ClassDataParser.listParser().parse(parser));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getResultName() {
		return "AddClientsToClassesResult";
	}

}
