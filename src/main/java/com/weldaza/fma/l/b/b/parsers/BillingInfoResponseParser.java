package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse;

import org.xmlpull.v1.XmlPullParser;

/**
 * Supplies the base response parser with what the studio billing-info result needs: a new response
 * object, the result element name FunctionDataXmlResult, and a handler for its one known field.
 */
public class BillingInfoResponseParser extends BaseResponseParser<GetStudioBillingInfoRequiredResponse> {
	
	private static BillingInfoResponseParser instance = new BillingInfoResponseParser();
	
	public static BillingInfoResponseParser getInstance(){
		return instance;
	}
	
	@Override
    protected GetStudioBillingInfoRequiredResponse createResponse() {
        return new GetStudioBillingInfoRequiredResponse();
    }

	@Override
	public String getResultName() {
		return "FunctionDataXmlResult";
	}

	@Override
	protected boolean parseField(String fieldName, GetStudioBillingInfoRequiredResponse result, XmlPullParser parser) throws Exception {
		boolean found = false;
		// The Results element is read as a list of client alerts and stored as the response's
		// client alerts. Any other field name returns false without reading anything.
		if (fieldName.equals("Results")) {
			result.setClientAlerts(ClientAlertParser.createListParser().parse(parser));
			found = true;
		}
		return found;
	}
}
