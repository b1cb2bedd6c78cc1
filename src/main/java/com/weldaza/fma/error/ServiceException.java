/*
 * A checked exception that can carry a service error code and error message beside the usual
 * detail message and cause. Constructors that take no code leave both fields null. getMessage uses
 * the error message only when no detail message was given.
 */
package com.weldaza.fma.error;

public class ServiceException extends Exception {

    private static final long serialVersionUID = -2186692551046219467L;

    static {
        System.getProperty("line.separator");
    }

    private String errorCode;
    private String errorMessage;

    public ServiceException() {
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // The detail message wins: built as (null, "E42", "Timeout") this returns "Timeout", but
        // ("Failed", "E42", "Timeout") returns "Failed", and with both null it returns null.
        if (message == null && this.errorMessage != null) {
            message = this.errorMessage;
        }

        return message;
    }

    public ServiceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ServiceException(String detailMessage) {
        super(detailMessage);
    }

    public ServiceException(String detailMessage, Throwable throwable,
                            String errorCode, String errorMessage) {
        super(detailMessage, throwable);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ServiceException(String detailMessage, String errorCode, String errorMessage) {
        this(detailMessage, null, errorCode, errorMessage);
    }

}
