/*
 * Stand-in for the alsutton XML event parser (not served by any registry),
 * written from its callers in this repository. Reads a document and reports to
 * its listener each start tag with its attributes, each run of text (entities
 * resolved) and each end tag; an empty element tag reports both. Declarations,
 * processing instructions and comments are skipped.
 */
package com.alsutton.xmlparser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

public class XMLParser {

    private final XMLEventListener listener;

    public XMLParser(XMLEventListener listener) {
        this.listener = listener;
    }

    public void parse(InputStream is) throws IOException {
        Reader in = new InputStreamReader(is);
        StringBuffer text = new StringBuffer();
        int c;
        while ((c = in.read()) != -1) {
            if (c != '<') {
                text.append((char) c);
                continue;
            }
            if (text.length() > 0) {
                listener.plaintextEncountered(resolve(text.toString()));
                text.setLength(0);
            }
            StringBuffer tag = new StringBuffer();
            while ((c = in.read()) != -1 && c != '>') {
                tag.append((char) c);
                if (tag.length() == 3 && tag.toString().equals("!--")) {
                    skipComment(in);
                    tag = null;
                    break;
                }
            }
            if (tag == null || tag.length() == 0 || tag.charAt(0) == '?' || tag.charAt(0) == '!') {
                continue;
            }
            String t = tag.toString();
            if (t.charAt(0) == '/') {
                listener.tagEnded(t.substring(1).trim());
                continue;
            }
            boolean empty = t.endsWith("/");
            if (empty) {
                t = t.substring(0, t.length() - 1);
            }
            String name = t.trim();
            Hashtable attributes = new Hashtable();
            int sp = firstSpace(name);
            if (sp != -1) {
                readAttributes(name.substring(sp), attributes);
                name = name.substring(0, sp);
            }
            listener.tagStarted(name, attributes);
            if (empty) {
                listener.tagEnded(name);
            }
        }
        if (text.length() > 0) {
            listener.plaintextEncountered(resolve(text.toString()));
        }
    }

    private static void skipComment(Reader in) throws IOException {
        int dashes = 0;
        int c;
        while ((c = in.read()) != -1) {
            if (c == '>' && dashes >= 2) {
                return;
            }
            dashes = c == '-' ? dashes + 1 : 0;
        }
    }

    private static int firstSpace(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) <= ' ') {
                return i;
            }
        }
        return -1;
    }

    private static void readAttributes(String s, Hashtable attributes) {
        int i = 0;
        while (true) {
            int eq = s.indexOf('=', i);
            if (eq == -1) {
                return;
            }
            String key = s.substring(i, eq).trim();
            int q = eq + 1;
            while (q < s.length() && s.charAt(q) != '"' && s.charAt(q) != '\'') {
                q++;
            }
            if (q >= s.length()) {
                return;
            }
            int end = s.indexOf(s.charAt(q), q + 1);
            if (end == -1) {
                return;
            }
            attributes.put(key, resolve(s.substring(q + 1, end)));
            i = end + 1;
        }
    }

    private static String resolve(String s) {
        int amp = s.indexOf('&');
        if (amp == -1) {
            return s;
        }
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (amp != -1) {
            int semi = s.indexOf(';', amp);
            if (semi == -1) {
                break;
            }
            out.append(s.substring(i, amp));
            String e = s.substring(amp + 1, semi);
            if (e.equals("lt")) {
                out.append('<');
            } else if (e.equals("gt")) {
                out.append('>');
            } else if (e.equals("amp")) {
                out.append('&');
            } else if (e.equals("quot")) {
                out.append('"');
            } else if (e.equals("apos")) {
                out.append('\'');
            } else if (e.startsWith("#x")) {
                out.append((char) Integer.parseInt(e.substring(2), 16));
            } else if (e.startsWith("#")) {
                out.append((char) Integer.parseInt(e.substring(1)));
            } else {
                out.append('&').append(e).append(';');
            }
            i = semi + 1;
            amp = s.indexOf('&', i);
        }
        out.append(s.substring(i));
        return out.toString();
    }
}
