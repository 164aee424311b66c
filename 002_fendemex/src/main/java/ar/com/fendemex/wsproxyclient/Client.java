/*
 * Client-side calls to a reseller proxy. Each public operation wraps one XML string with a fixed
 * operation code and hands it to invokeServer, which a subclass implements to carry the call to
 * the server. writeObject and readObject give the shared value encoding: a short type tag followed
 * by the data. Request writing and reply reading must therefore agree on the tags.
 */
package ar.com.fendemex.wsproxyclient;

import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Client {
	private static final Object[] EMPTY_ARGS = new Object[0];
	protected String serverURL;
	/**
	 * Stays null until a subclass stores the cookie returned by the server.
	 */
	protected String sessionCookie;

	public Client() {
		this("http://localhost:8070/WSResellerSOAPProxy/servlet/WSResellerSOAPProxyClient");
	}

	public Client(String url) {
		this.serverURL = url;
	}

	/**
	 * Codes 70 to 76 pick the server action. Tag 112 makes writeObject send the XML as a UTF
	 * string, and the reply is cast to String.
	 */
	public String asignarComision(String xml) throws IOException {
		return (String) invokeServer(76, new Object[] { xml }, new int[] { 112 });
	}

	public String getCompras(String xml) throws IOException {
		return (String) invokeServer(73, new Object[] { xml }, new int[] { 112 });
	}

	public String getComercios(String xml) throws IOException {
		return (String) invokeServer(75, new Object[] { xml }, new int[] { 112 });
	}

	public String getVentas(String xml) throws IOException {
		return (String) invokeServer(74, new Object[] { xml }, new int[] { 112 });
	}

	public String getSaldo(String xml) throws IOException {
		return (String) invokeServer(72, new Object[] { xml }, new int[] { 112 });
	}

	public String asignar(String xml) throws IOException {
		return (String) invokeServer(71, new Object[] { xml }, new int[] { 112 });
	}

	public String login(String xml) throws IOException {
		return (String) invokeServer(70, new Object[] { xml }, new int[] { 112 });
	}

	protected abstract Object invokeServer(int method,
			Object[] args, int[] argTypes)
			throws IOException;

	/**
	 * A null value becomes tag -1 with no data. Any tag other than 112 throws before anything is
	 * written.
	 */
	protected void writeObject(DataOutputStream out, Object value, int valueType)
			throws IOException {
		if (value == null) {
			out.writeShort(-1);
			return;
		}
		switch (valueType) {
		case 112:
			out.writeShort(112);
			out.writeUTF((String) value);
			break;
		default:
			throw new IllegalArgumentException("Unsupported parameter type: "
					+ value.getClass());
		}
	}

	/**
	 * Mirrors writeObject: tag -1 gives null, tag 112 gives the UTF string that follows, and any
	 * other tag throws.
	 */
	protected static Object readObject(DataInput in) throws IOException {
		short valueType = in.readShort();
		switch (valueType) {
		case -1:
			return null;
		case 112:
			return in.readUTF();
		}
		throw new IllegalArgumentException(
				"Unsupported return type (" + valueType + ")");
	}
}
