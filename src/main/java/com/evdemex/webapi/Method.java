/*
 * Integer codes for HTTP request methods, with -1 for a deprecated GET-or-POST choice.
 */
package com.evdemex.webapi;

public interface Method {
    /**
     * Supported request methods.
     */
    int DEPRECATED_GET_OR_POST = -1;
    int GET = 0;
    int POST = 1;
    int PUT = 2;
    int DELETE = 3;
    int HEAD = 4;
    int OPTIONS = 5;
    int TRACE = 6;
    int PATCH = 7;
}
