/*
 * Stand-in for the alsutton XML event parser (not served by any registry),
 * written from its callers in this repository: what the parser reports.
 */
package com.alsutton.xmlparser;

import java.util.Hashtable;

public interface XMLEventListener {

    void tagStarted(String name, Hashtable attributes);

    void plaintextEncountered(String text);

    void tagEnded(String name);
}
