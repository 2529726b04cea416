/*
 * An exception that carries an IabResult. Its message is taken from the result, and the other
 * constructors build the result from a response code and text.
 */
package com.fentavik.utils;

public class IabException extends Exception {
    /**
     * The result is fixed when the exception is built and returned by getResult.
     */
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() { return mResult; }
}
