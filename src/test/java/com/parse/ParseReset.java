package com.parse;

/** Lets the next test's Application initialize Parse again in the same JVM. */
public class ParseReset {

    public static void reset() {
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
