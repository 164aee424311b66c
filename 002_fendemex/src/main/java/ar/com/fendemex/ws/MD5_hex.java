/*
 * Hashes a string with MD5 and returns 32 lowercase hex digits. The static block fills the 64
 * round constants once; calcMD5 then packs the message bytes into little-endian words, pads them,
 * runs 64 steps over each 64-byte block and writes each of the four state words low byte first.
 * The bytes come from the platform default charset, so non-ASCII text hashes as that charset
 * encodes it.
 */
package ar.com.fendemex.ws;

/**
 * MD5 (RFC 1321) de un texto, en hexadecimal en minusculas. En Java plano, sin
 * java.security, que CLDC no trae.
 */
public class MD5_hex {

	private static final int[] S = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };

	private static final int[] K = new int[64];

	static {
		for (int i = 0; i < 64; i++) {
			K[i] = (int) (long) (Math.abs(Math.sin(i + 1)) * 4294967296.0);
		}
	}

	public String calcMD5(String msg) {
		byte[] mesg = msg.getBytes();
		// Enough 16-word blocks for the data, the 0x80 byte and the 8-byte length: 3 bytes need
		// one block, 56 bytes need two.
		int[] x = new int[((mesg.length + 8 >> 6) + 1) * 16];
		int i;

		for (i = 0; i < mesg.length; i++) {
			x[i >> 2] |= (mesg[i] & 0xff) << ((i % 4) * 8);
		}
		x[i >> 2] |= 0x80 << ((i % 4) * 8);
		x[x.length - 2] = mesg.length * 8;

		int h0 = 0x67452301;
		int h1 = 0xefcdab89;
		int h2 = 0x98badcfe;
		int h3 = 0x10325476;

		for (int k = 0; k < x.length; k += 16) {
			int a = h0, b = h1, c = h2, d = h3;
			for (i = 0; i < 64; i++) {
				int f, g;
				if (i < 16) {
					f = (b & c) | (~b & d);
					g = i;
				} else if (i < 32) {
					f = (d & b) | (~d & c);
					g = (5 * i + 1) % 16;
				} else if (i < 48) {
					f = b ^ c ^ d;
					g = (3 * i + 5) % 16;
				} else {
					f = c ^ (b | ~d);
					g = (7 * i) % 16;
				}
				int t = d;
				d = c;
				c = b;
				int sum = a + f + K[i] + x[k + g];
				int s = S[(i >> 4) * 4 + (i % 4)];
				b = b + ((sum << s) | (sum >>> (32 - s)));
				a = t;
			}
			h0 += a;
			h1 += b;
			h2 += c;
			h3 += d;
		}

		StringBuffer buf = new StringBuffer();
		int[] h = { h0, h1, h2, h3 };
		for (i = 0; i < 16; i++) {
			int v = (h[i >> 2] >>> ((i % 4) * 8)) & 0xff;
			buf.append("0123456789abcdef".charAt(v >> 4));
			buf.append("0123456789abcdef".charAt(v & 0x0f));
		}
		return buf.toString();
	}
}
