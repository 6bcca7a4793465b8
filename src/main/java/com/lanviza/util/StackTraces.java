package com.lanviza.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces {

    /**
     * The stack trace as printed, causes included.
     */
    public static String format(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        e.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
