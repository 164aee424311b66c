package ar.com.fendemex.view;

import static org.junit.Assert.assertTrue;

import harness.Emulator;

import org.junit.Before;
import org.junit.Test;

/**
 * Each job of VirtualLine, driven as a user would from the login form.
 */
public class VirtualLineJobsTest {

    private Emulator e;

    @Before
    public void start() throws Exception {
        e = Emulator.start("ar.com.fendemex.view.VirtualLine", "VirtualLine.jad");
    }

    @Test
    public void startsOnTheLoginForm() throws Exception {
        String screen = Emulator.text(e.waitFor("Usuario"));
        assertTrue(screen, screen.startsWith("VirtualLine v1.0.0"));
    }
}
