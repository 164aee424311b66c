package harness;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.netbeans.microedition.lcdui.TableItem;
import org.netbeans.microedition.lcdui.TableModel;

import server.StandInServer;

/**
 * Drives a MIDlet under MicroEmulator's headless host the way a user would: reads the screen on
 * display and fires the screen's own commands at its listener.
 */
public final class Emulator {

    private static final long TIMEOUT = 15000;

    private final MIDlet midlet;

    private Emulator(MIDlet midlet) {
        this.midlet = midlet;
    }

    private static StandInServer server;

    /**
     * Starts the stand-in servers afresh from their seed, then the MIDlet with its descriptor (a
     * path relative to the module), and waits for its first screen.
     */
    public static Emulator start(String midletClass, String jad) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(StandInServer.PORT);
        MIDlet previous = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", midletClass, "--propertiesjad", jad});
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            if (m != null && m != previous && Display.getDisplay(m).getCurrent() != null) {
                return new Emulator(m);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet showed no screen");
    }

    public MIDlet midlet() {
        return midlet;
    }

    /** Whether the MIDlet has ended and the host went back to its launcher. */
    public boolean exited() throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** The screen on display, or null once the MIDlet has ended. */
    public Displayable current() {
        return MIDletBridge.getMIDletContext(midlet) == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until the screen on display shows the text (in its title, items or alert). */
    public Displayable waitFor(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (d != null && text(d).indexOf(text) != -1) {
                return d;
            }
            Thread.sleep(50);
        }
        Displayable d = current();
        throw new AssertionError("no screen shows \"" + text + "\"; on display: " + (d == null ? null : text(d)));
    }

    /** Fires the command of the screen on display, or else of one of its items, whose label is given. */
    public void press(String label) throws Exception {
        Displayable d = current();
        for (int i = 0; d instanceof Form && i < ((Form) d).size(); i++) {
            Item item = ((Form) d).get(i);
            Command c = find((Vector) field(item, "commands"), label);
            if (c != null) {
                ((ItemCommandListener) call(Item.class, item, "getItemCommandListener")).commandAction(c, item);
                leave(d);
                return;
            }
        }
        Command c = find((Vector) call(Displayable.class, d, "getCommands"), label);
        if (c != null) {
            listener(d).commandAction(c, d);
            leave(d);
            return;
        }
        throw new AssertionError("no command \"" + label + "\" on: " + text(d));
    }

    /** Gives the host a moment to replace the screen a command or selection left. */
    private void leave(Displayable d) throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (current() == d && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    private static Command find(Vector commands, String label) {
        for (int i = 0; commands != null && i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (label.equals(c.getLabel())) {
                return c;
            }
        }
        return null;
    }

    /** Presses the command, expects the error alert, and returns the title of the screen it goes back to. */
    public String refused(String command, String error) throws Exception {
        press(command);
        waitFor("Error: " + error);
        return dismiss().getTitle();
    }

    /** Dismisses the alert on display and waits for the screen that follows it. */
    public Displayable dismiss() throws Exception {
        Displayable alert = current();
        Vector commands = (Vector) call(Displayable.class, alert, "getCommands");
        press(commands.isEmpty() ? Alert.DISMISS_COMMAND.getLabel() : ((Command) commands.elementAt(0)).getLabel());
        long end = System.currentTimeMillis() + TIMEOUT;
        while (current() == alert && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return current();
    }

    /** Chooses the entry of the list on display, as the select key does. */
    public void select(String entry) throws Exception {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                list.setSelectedIndex(i, true);
                listener(list).commandAction(List.SELECT_COMMAND, list);
                leave(list);
                return;
            }
        }
        throw new AssertionError("no entry \"" + entry + "\" in: " + text(list));
    }

    /** Fills the login form's user and password and presses Ingresar. */
    public void login(String usuario, String clave) throws Exception {
        waitFor("Usuario");
        type("Usuario", usuario);
        type("Clave", clave);
        press("Ingresar");
    }

    /** Selects the menu in the list on display, then the entry in the list that it opens. */
    public void open(String menu, String entry) throws Exception {
        select(menu);
        waitFor(entry);
        select(entry);
    }

    /** Chooses the entry of the choice group of the form on display whose label is given. */
    public void choose(String label, String entry) {
        Form f = (Form) current();
        for (int i = 0; i < f.size(); i++) {
            if (f.get(i) instanceof ChoiceGroup && label.equals(f.get(i).getLabel())) {
                ChoiceGroup c = (ChoiceGroup) f.get(i);
                for (int j = 0; j < c.size(); j++) {
                    if (c.getString(j).equals(entry)) {
                        c.setSelectedIndex(j, true);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no choice \"" + entry + "\" in \"" + label + "\" of: " + text(f));
    }

    /** Sets the date field of the form on display whose label is given. */
    public void date(String label, java.util.Date date) {
        Form f = (Form) current();
        for (int i = 0; i < f.size(); i++) {
            if (f.get(i) instanceof DateField && label.equals(label(f.get(i)))) {
                ((DateField) f.get(i)).setDate(date);
                return;
            }
        }
        throw new AssertionError("no date \"" + label + "\" in: " + text(f));
    }

    /** Types into the text field of the form on display whose label is given. */
    public void type(String label, String value) {
        Form f = (Form) current();
        for (int i = 0; i < f.size(); i++) {
            Item item = f.get(i);
            if (item instanceof TextField && label.equals(item.getLabel())) {
                ((TextField) item).setString(value);
                return;
            }
        }
        throw new AssertionError("no field \"" + label + "\" in: " + text(f));
    }

    /** Everything a screen shows, as text: title, alert text, list entries, items and table cells. */
    public static String text(Displayable d) {
        StringBuffer sb = new StringBuffer();
        sb.append(d.getTitle()).append('\n');
        if (d instanceof Alert) {
            sb.append(((Alert) d).getString()).append('\n');
        } else if (d instanceof List) {
            List l = (List) d;
            for (int i = 0; i < l.size(); i++) {
                sb.append(l.getString(i)).append('\n');
            }
        } else if (d instanceof Form) {
            Form f = (Form) d;
            for (int i = 0; i < f.size(); i++) {
                item(sb, f.get(i));
            }
        } else {
            Object t = field(d, "text");
            if (t != null) {
                sb.append(t).append('\n');
            }
        }
        return sb.toString();
    }

    /** An item's label; MicroEmulator's DateField keeps its own. */
    private static String label(Item item) {
        return item instanceof DateField ? (String) field(item, "label") : item.getLabel();
    }

    private static void item(StringBuffer sb, Item item) {
        sb.append(label(item)).append(": ");
        if (item instanceof StringItem) {
            sb.append(((StringItem) item).getText());
        } else if (item instanceof TextField) {
            sb.append(((TextField) item).getString());
        } else if (item instanceof DateField) {
            sb.append(((DateField) item).getDate());
        } else if (item instanceof ChoiceGroup) {
            ChoiceGroup c = (ChoiceGroup) item;
            for (int i = 0; i < c.size(); i++) {
                sb.append(c.getString(i)).append(i == c.getSelectedIndex() ? "*" : "").append(" | ");
            }
        } else if (item instanceof TableItem) {
            sb.append(field(item, "title")).append('\n');
            TableModel m = (TableModel) field(item, "model");
            for (int c = 0; m != null && c < m.getColumnCount() && m.getColumnName(0) != null; c++) {
                sb.append(m.getColumnName(c)).append(" | ");
            }
            for (int r = 0; m != null && r < m.getRowCount(); r++) {
                sb.append('\n');
                for (int c = 0; c < m.getColumnCount(); c++) {
                    sb.append(m.getValue(c, r)).append(" | ");
                }
            }
        }
        sb.append('\n');
    }

    private static CommandListener listener(Displayable d) throws Exception {
        return (CommandListener) call(Displayable.class, d, "getCommandListener");
    }

    private static Object call(Class c, Object o, String name) throws Exception {
        Method m = c.getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(o);
    }

    private static Object field(Object o, String name) {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
