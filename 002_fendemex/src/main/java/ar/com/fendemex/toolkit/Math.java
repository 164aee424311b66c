/*
 * Pow works by repeated multiplication and returns 1 for any p of 0 or less; Round adds half a
 * unit, then truncates.
 */
package ar.com.fendemex.toolkit;

public class Math {

	public static double Pow(double b, int p) {
		double r = 1.0;
		for (int i = 0; i < p; i++) {
			r = r * b;
		}
		return r;
	}

	public static int Pow(int b, int p) {
		return (int) Pow(((double) b), p);
	}

	public static double Round(double d, int decPlaces) {
		double factor = Pow(10.0, decPlaces);
		// With decPlaces 1, 1.26 becomes (int) (1.31 * 10) = 13, then 1.3.
		return (int) ((d + 0.5 / factor) * factor) / factor;
	}
}
