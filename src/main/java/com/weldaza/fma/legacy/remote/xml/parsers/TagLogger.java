package com.weldaza.fma.legacy.remote.xml.parsers;

import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.model.BaseMindBodyResponse;

import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

/**
 * Reads a result element named by its base tag (e.g. "ErrorResult") into the common result fields
 * (status, error code, message), and logs every other element it meets and skips.
 */
public class TagLogger extends BaseResponseParser<BaseMindBodyResponse> {

    private final String baseTag;

    public TagLogger(String baseTag) {
        this.baseTag = baseTag;
    }

    @Override
    protected BaseMindBodyResponse createResponse() {
        return new BaseMindBodyResponse();
    }

    @Override
    protected boolean parseField(String name, BaseMindBodyResponse response, XmlPullParser parser) {
        Timber.tag(baseTag).d("Skipping element <%s>", name);
        return false;
    }

    @Override
    public String getResultName() {
        return baseTag;
    }
}
