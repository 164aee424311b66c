/*
 * Computes the SHA-1 digest of a string and returns it as 40 lowercase hex characters. getEncoded
 * packs the bytes big-endian into 32-bit words with SHA-1 padding, runs 80 rounds over each
 * 16-word block, then turns the five state words into text through integersToBytes and
 * convertToHex. The bytes come from getBytes() in the platform default charset, so non-ASCII input
 * can hash differently where that default differs.
 */
package ar.com.fendemex;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class SHA {

	private static int rol(int num, int cnt) {
		return (num << cnt) | (num >>> (32 - cnt));
	}

	public static String getEncoded(String msg) throws Exception {
		byte[] mesg = msg.getBytes();

		// Addition binds tighter than the shift, so this allocates 16 words for each of (length +
		// 8) / 64 + 1 blocks; a 3-byte message gets one block and a 56-byte one gets two, leaving
		// room for the marker and the length.
		int[] x = new int[((mesg.length + 8 >> 6) + 1) * 16];
		int i;

		for (i = 0; i < mesg.length; i++) {
			// Byte i lands in word i / 4, shifted by 24, 16, 8 or 0 bits, so the first byte of
			// each group of four is the most significant.
			x[i >> 2] |= (mesg[i] & 0xff) << (24 - (i % 4) * 8);
		}

		// After the loop i equals the message length, so the 0x80 marker goes in the byte slot
		// right after the last message byte.
		x[i >> 2] |= 0x80 << (24 - (i % 4) * 8);
		x[x.length - 1] = mesg.length * 8;

		int[] w = new int[80];
		int h0 = 0x67452301;
		int h1 = 0xefcdab89;
		int h2 = 0x98badcfe;
		int h3 = 0x10325476;
		int h4 = 0xc3d2e1f0;
		int a, b, c, d, e;

		for (int k = 0; k < x.length; k += 16) {
			a = h0;
			b = h1;
			c = h2;
			d = h3;
			e = h4;

			for (i = 0; i < 80; i++) {
				if (i < 16) {
					w[i] = x[k + i];
				} else {
					w[i] = rol(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
				}

				int a2 = rol(a, 5) + e + w[i];
				if (i < 20) {
					a2 += ((b & c) | (~b & d)) + 0x5a827999;
				} else if (i < 40) {
					a2 += (b ^ c ^ d) + 0x6ed9eba1;
				} else if (i < 60) {
					a2 += ((b & c) | (b & d) | (c & d)) + 0x8f1bbcdc;
				} else {
					a2 += (b ^ c ^ d) + 0xca62c1d6;
				}

				e = d;
				d = c;
				c = rol(b, 30);
				b = a;
				a = a2;
			}

			h0 += a;
			h1 += b;
			h2 += c;
			h3 += d;
			h4 += e;
		}

		// The trailing 0 adds four zero bytes, making a 48-character hex string, and substring
		// keeps the 40 characters that encode h0 to h4.
		return convertToHex(integersToBytes(new int[] { h0, h1, h2, h3, h4, 0 })).substring(0, 40);
	}

	private static byte[] integersToBytes(int[] values) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		for (int i = 0; i < values.length; ++i) {
			dos.writeInt(values[i]);
		}
		return baos.toByteArray();
	}

	private static String convertToHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// The high nibble is appended first, then the loop repeats once for the low nibble,
			// giving exactly two characters per byte.
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				if ((0 <= halfbyte) && (halfbyte <= 9)) {
					buf.append((char) ('0' + halfbyte));
				} else {
					buf.append((char) ('a' + (halfbyte - 10)));
				}

				halfbyte = data[i] & 0x0F;
			} while (two_halfs++ < 1);
		}
		return buf.toString();
	}
}
