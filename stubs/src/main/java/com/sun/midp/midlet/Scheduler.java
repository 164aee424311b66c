/*
 * Stand-in for the terminal's MIDP runtime (a device; plain stand-in): hands out the
 * running suite.
 */
package com.sun.midp.midlet;

public class Scheduler {

    private static final Scheduler scheduler = new Scheduler();
    private final MIDletSuite suite = new MIDletSuite();

    public static Scheduler getScheduler() {
        return scheduler;
    }

    public MIDletSuite getMIDletSuite() {
        return suite;
    }
}
