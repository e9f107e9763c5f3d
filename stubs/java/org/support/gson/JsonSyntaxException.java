// Stand-in for KF5's repackaged Gson JsonSyntaxException.
package org.support.gson;

public class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
