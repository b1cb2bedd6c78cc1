/*
 * Contract for turning the element at the parser's current position into a value of type T.
 */
package com.weldaza.fma.l.b.b.parsers;

import org.xmlpull.v1.XmlPullParser;

public interface ElementParser<T> {
    T parse(XmlPullParser parser) throws Exception;
}
