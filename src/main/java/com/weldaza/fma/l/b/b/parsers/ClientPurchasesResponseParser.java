/*
 * A single shared instance reads a GetClientPurchasesResult element: its Purchases child becomes
 * the sale items of the fresh GetPurchasesResponse from createResponse, and parseField returns
 * false for every other child name to mark it as not handled here.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetPurchasesResponse;

import org.xmlpull.v1.XmlPullParser;

public class ClientPurchasesResponseParser extends BaseResponseParser<GetPurchasesResponse> {

	private static ClientPurchasesResponseParser instance = new ClientPurchasesResponseParser();

	public static ClientPurchasesResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetPurchasesResponse createResponse() {
		return new GetPurchasesResponse();
	}

	@Override
	protected boolean parseField(String name, GetPurchasesResponse r, XmlPullParser p) throws Exception {
		if (name.equals("Purchases")) {
			r.setSaleItems(SaleItemParser.newListParser().parse(p));
			return true;
		}
		return false;
	}

	@Override
	public String getResultName() {
		return "GetClientPurchasesResult";
	}
}
