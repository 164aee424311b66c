/*
 * Stand-in for the terminal's MIDP runtime (a device; plain stand-in): hands out the
 * running suite, and loads the terminal's native printer library (libdordaroprinter,
 * found on java.library.path) before the printer's first native call.
 */
package com.sun.midp.midlet;

public class Scheduler {

    static {
        System.loadLibrary("dordaroprinter");
    }

    private static final Scheduler scheduler = new Scheduler();
    private final MIDletSuite suite = new MIDletSuite();

    public static Scheduler getScheduler() {
        return scheduler;
    }

    public MIDletSuite getMIDletSuite() {
        return suite;
    }
}
