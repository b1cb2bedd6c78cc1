/*
 * Abstract base for session-type responses. It creates the response and stores, as its session
 * types, the list found under getItemTag and parsed by createItemParser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetSessionTypesResponse;
import com.weldaza.fma.model.SessionType;

import org.xmlpull.v1.XmlPullParser;

public abstract class SessionTypesResponseParser extends BaseResponseParser<GetSessionTypesResponse> {
    @Override
    protected GetSessionTypesResponse createResponse() {
        return new GetSessionTypesResponse();
    }

    @Override
    protected boolean parseField(String name, GetSessionTypesResponse response, XmlPullParser parser)
            throws Exception {
        if (name.equals(getItemTag())) {
            response.setSessionTypes(createItemParser().parse(parser));
            return true;
        } else {
            return false;
        }
    }

    // Subclasses supply the item tag and item parser
    protected String getItemTag() {
        // A subclass that does not override this throws as soon as parse reaches the first child
        // outside the common fields, since parseField asks for the tag first.
        throw new NullPointerException();
    }

    protected ListParser<SessionType> createItemParser() {
        // This is reached only when a child matches the item tag, so a subclass that overrides
        // just getItemTag fails only on that element.
        throw new NullPointerException();
    }
}
