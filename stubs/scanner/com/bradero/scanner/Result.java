/*
 * Final fields, set only by the constructor.
 */
package com.bradero.scanner;

/**
 * Stand-in for the ID-card scanner library's recognition result (the library is not served
 * here): the saved image path, the kind of card read and the text recognised.
 */
public class Result {
    public final String path;
    public final int type;
    public final String data;

    public Result(String path, int type, String data) {
        this.path = path;
        this.type = type;
        this.data = data;
    }
}
