/*
 * Template for parsing a whole result element: parse checks the opening tag named by
 * getResultName, creates the response through createResponse, then reads each direct child.
 * Status, error, message, detail and paging children are handled here. Any other name goes to
 * parseField, and a false answer there makes the child be skipped.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.BaseMindBodyResponse;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseResponseParser<T extends BaseMindBodyResponse> extends BaseXmlParser<T> {

	@Override
    public T parse(XmlPullParser parser) throws Exception {
		parser.require(XmlPullParser.START_TAG, null, getResultName());

        T response = createResponse();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("ErrorCode")) {
				response.setErrorCode(readText(parser));
			} else if (name.equals("Status")) {
				response.setStatus(readText(parser));
			} else if (name.equals("Message")) {
				response.setMessage(readText(parser));
			} else if (name.equals("XMLDetail")) {
				response.setXmlDetail(readText(parser));
			} else if (name.equals("ResultCount")) {
				// Blank paging counts fall back to 0, so a missing value reads as zero rather than
				// null.
				response.setResultCount(parseInt(readText(parser), 0));
			} else if (name.equals("CurrentPageIndex")) {
				response.setCurrentPageIndex(parseInt(readText(parser), 0));
			} else if (name.equals("TotalPageCount")) {
				response.setTotalPageCount(parseInt(readText(parser), 0));
			} else if (!parseField(name, response, parser)) {
				skipElement(parser);
			}
		}
		
		// The loop stops on the first non-start tag, which must be the result element's own end
		// tag.
		parser.require(XmlPullParser.END_TAG, null, getResultName());
		return response;
	}
	
	protected abstract T createResponse();
	protected abstract boolean parseField(String name, T response, XmlPullParser parser) throws Exception;

	public abstract String getResultName();
}
