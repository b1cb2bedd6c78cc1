/*
 * Supplies the string builders that the SOAP request classes use: soapAction for the header,
 * envelope for the body, sourceCredentials for the site id, functionData for DataService calls and
 * escape for values. A request passes the same operation name to soapAction and to envelope, and
 * functionData wraps its own content in a FunctionDataXml envelope. Nothing is stored between
 * calls.
 */
package com.weldaza.fma.network.requests.site;

/**
 * Builds the SOAP 1.1 envelopes of the site requests: {@code <Operation><Request>...</Request></Operation>}
 * in the API namespace, with the studio's site id as source credentials.
 */
public final class SoapEnvelope {

    /**
     * Serves as the default XML namespace of the envelope and as the prefix of every SOAPAction.
     */
    static final String NAMESPACE = "http://clients.mindbodyonline.com/api/0_5";
    public static final String DATA_SERVICE = "DataService.asmx";
    static final String SITE_SERVICE = "SiteService.asmx";
    public static final String CLIENT_SERVICE = "ClientService.asmx";
    public static final String FUNCTION_DATA_XML = "FunctionDataXml";

    private SoapEnvelope() {
    }

    /**
     * The SOAPAction header value of an operation
     */
    public static String soapAction(String operation) {
        // The result is the namespace, a slash and the operation, so soapAction("GetLocations")
        // ends in /GetLocations.
        return NAMESPACE + "/" + operation;
    }

    public static String envelope(String operation, String requestContent) {
        // The operation and the content are inserted unescaped, so callers must escape values
        // before passing them in. The default namespace applies to the operation element and
        // everything inside it.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"" + NAMESPACE + "\">"
                + "<soap:Body>"
                + "<" + operation + "><Request>" + requestContent + "</Request></" + operation + ">"
                + "</soap:Body>"
                + "</soap:Envelope>";
    }

    public static String sourceCredentials(String siteId) {
        StringBuilder builder = new StringBuilder("<SourceCredentials><SiteIDs>");
        // A null or empty site id leaves SiteIDs empty instead of sending an empty int.
        if (siteId != null && !siteId.isEmpty()) {
            builder.append("<int>").append(escape(siteId)).append("</int>");
        }
        return builder.append("</SiteIDs></SourceCredentials>").toString();
    }

    /**
     * A FunctionDataXml request: the named data function called with the given
     * (name, value, data type) parameter triples
     */
    public static String functionData(String siteId, String functionName, String... params) {
        StringBuilder builder = new StringBuilder(sourceCredentials(siteId));
        builder.append("<FunctionName>").append(escape(functionName)).append("</FunctionName>");
        builder.append("<FunctionParams>");
        // The loop reads whole triples only: seven strings give two triples, and the seventh
        // string is ignored.
        for (int i = 0; i + 2 < params.length; i += 3) {
            // A null value skips the whole triple, which lets a caller treat a parameter as
            // optional.
            if (params[i + 1] == null) {
                continue;
            }
            builder.append("<FunctionParam>")
                    .append("<ParamName>").append(escape(params[i])).append("</ParamName>")
                    .append("<ParamValue>").append(escape(params[i + 1])).append("</ParamValue>")
                    .append("<ParamDataType>").append(escape(params[i + 2])).append("</ParamDataType>")
                    .append("</FunctionParam>");
        }
        builder.append("</FunctionParams>");
        return envelope(FUNCTION_DATA_XML, builder.toString());
    }

    public static String escape(String value) {
        if (value == null) {
            return "";
        }
        // The ampersand is replaced first, so the entities added by the later steps are not
        // escaped again: < becomes &lt;, not &amp;lt;.
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
