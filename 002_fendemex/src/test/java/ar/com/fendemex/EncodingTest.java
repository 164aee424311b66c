/*
 * Checks that SHA.getEncoded matches the JDK's SHA-1 of the same default-charset bytes, as
 * lowercase hex, for text with a non-ASCII letter. It also checks that DateTools.InicioDia and
 * FinDia give a time of 000000 or 235959, followed by the same ddMMyyyy day, whatever the time of
 * the given date.
 */
package ar.com.fendemex;

import static org.junit.Assert.assertEquals;

import ar.com.fendemex.ws.DateTools;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * What the requests are built from: the SHA-1 digest of what is typed, and the bounds of a day.
 */
public class EncodingTest {

    @Test
    public void shaIsTheSha1DigestOfTextBeyondAsciiToo() throws Exception {
        String text = "Contraseña 123";
        StringBuffer sha1 = new StringBuffer();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes())) {
            // Masking with 0xff makes each byte two lowercase digits, 40 in all for the 20 bytes
            // of SHA-1.
            sha1.append(String.format("%02x", b & 0xff));
        }
        assertEquals(sha1.toString(), SHA.getEncoded(text));
    }

    @Test
    public void aDayRunsFromMidnightToItsLastSecond() {
        Date d = new GregorianCalendar(2026, Calendar.MARCH, 5, 14, 30, 15).getTime();
        assertEquals("00000005032026", DateTools.InicioDia(d));
        assertEquals("23595905032026", DateTools.FinDia(d));
    }
}
