/*
 * Supplies the base response parser with what the bookable items result needs: a new response
 * object, the result element name, and a handler for its schedule items.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetBookableItemsResponse;

import org.xmlpull.v1.XmlPullParser;

public class BookableItemsResponseParser extends BaseResponseParser<GetBookableItemsResponse> {
	
	private static BookableItemsResponseParser instance = new BookableItemsResponseParser();
	
	public static BookableItemsResponseParser getInstance(){
		return instance;
	}
	
	@Override
    protected GetBookableItemsResponse createResponse() {
        return new GetBookableItemsResponse();
    }

	@Override
	public String getResultName() {
		return "GetBookableItemsResult";
	}

	@Override
	protected boolean parseField(String fieldName, GetBookableItemsResponse result, XmlPullParser parser) throws Exception {
		boolean found = false;
		// Only ScheduleItems is recognised; it is read as a list through a new schedule-item list
		// parser, and returning true marks the element as consumed.
		if (fieldName.equals("ScheduleItems")) {
			result.setScheduleItems(ScheduleItemParser.newListParser().parse(parser));
			found = true;
		}
		return found;
	}
}
