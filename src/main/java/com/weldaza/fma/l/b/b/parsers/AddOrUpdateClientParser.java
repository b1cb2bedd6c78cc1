/*
 * Builds an AddOrUpdateClientResponse from an XML result by keeping the first client parsed from
 * its Clients element.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.AddOrUpdateClientResponse;

import org.xmlpull.v1.XmlPullParser;

import kotlin.collections.CollectionsKt;

public class AddOrUpdateClientParser extends BaseResponseParser<AddOrUpdateClientResponse> {

    /**
     * One shared instance is created when the class loads, and getInstance returns it.
     */
    private static AddOrUpdateClientParser INSTANCE = new AddOrUpdateClientParser();

    public static AddOrUpdateClientParser getInstance() {
        return INSTANCE;
    }

    @Override
    protected AddOrUpdateClientResponse createResponse() {
        return new AddOrUpdateClientResponse();
    }

    @Override
    protected boolean parseField(String name, AddOrUpdateClientResponse response, XmlPullParser parser)
            throws Exception {
        if (name.equals("Clients")) {
            // Parses the whole Clients list and stores only its first entry. An empty list sets
            // the client to null, and further entries are discarded.
            response.setClient(CollectionsKt.firstOrNull(ClientParser.listParser().parse(parser)));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getResultName() {
        return "AddOrUpdateClientsResult";
    }
}
