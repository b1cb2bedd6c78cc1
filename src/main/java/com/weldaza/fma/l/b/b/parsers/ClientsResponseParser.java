/*
 * Builds a GetClientsResponse from pull-parsed XML in the same way as the account balances parser,
 * but keyed to the GetClientsResult element name.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Client;
import com.weldaza.fma.model.GetClientsResponse;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClientsResponseParser extends BaseResponseParser<GetClientsResponse> {
	
	private static ClientsResponseParser instance = new ClientsResponseParser();
	
	public static ClientsResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetClientsResponse createResponse() {
		return new GetClientsResponse();
	}
	
	@Override
	protected boolean parseField(String name, GetClientsResponse r, XmlPullParser p) throws Exception {
		// Read in the fields of the response object
		if (name.equals("Clients")) {
			List<Client> clients = ClientParser.listParser().parse(p);
			// Keeps only the first client even when several are parsed. With none, the response's
			// client stays as createResponse left it.
			if (!clients.isEmpty()) {
				r.setClient(clients.iterator().next());
			}
            
            return true;
        }
		
		return false;
	}

	@Override
	public String getResultName() {
		return "GetClientsResult";
	}
}
