/*
 * Parses a GetResourcesResult element, storing the list found under the item tag as the response's
 * resources and leaving other fields to the base class. The item tag and item parser are separate
 * protected methods, so a subclass can point the same logic at another element name or list
 * parser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetResourcesResponse;
import com.weldaza.fma.model.Resource;

import org.xmlpull.v1.XmlPullParser;

public class GetResourcesParser extends BaseResponseParser<GetResourcesResponse> {
	private static GetResourcesParser INSTANCE = new GetResourcesParser();
	
	public static GetResourcesParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected GetResourcesResponse createResponse() {
		return new GetResourcesResponse();
	}
	
	protected ListParser<Resource> createItemParser() {
		return ResourceParser.newListParser();
	}
	
	@Override
	protected boolean parseField(String name, GetResourcesResponse response, XmlPullParser parser)
			throws Exception {
		if (name.equals(getItemTag())) {
			response.setResources(createItemParser().parse(parser));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getResultName() {
		return "GetResourcesResult";
	}
	
	protected String getItemTag() {
		return "Resources";
	}
}
