/*
 * Builds a GetClientAccountBalancesResponse from pull-parsed XML by giving the base parser three
 * things: a fresh response object, a handler for the Clients element, and the result element name.
 * Callers reach it through one shared static instance.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Client;
import com.weldaza.fma.model.GetClientAccountBalancesResponse;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClientAccountBalancesResponseParser extends BaseResponseParser<GetClientAccountBalancesResponse> {
	
	private static ClientAccountBalancesResponseParser instance = new ClientAccountBalancesResponseParser();
	
	public static ClientAccountBalancesResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetClientAccountBalancesResponse createResponse() {
		return new GetClientAccountBalancesResponse();
	}
	
	@Override
	protected boolean parseField(String name, GetClientAccountBalancesResponse r, XmlPullParser p) throws Exception {
		// Read in the fields of the response object
		if (name.equals("Clients")) {
			List<Client> clients = ClientParser.listParser().parse(p);
			// Only the first parsed client is stored, and any further clients are dropped. An
			// empty Clients list leaves the client unset.
			if (!clients.isEmpty()) {
				r.setClient(clients.iterator().next());
			}
            
            return true;
        }
		
		return false;
	}

	@Override
	public String getResultName() {
		return "GetClientAccountBalancesResult";
	}
}
