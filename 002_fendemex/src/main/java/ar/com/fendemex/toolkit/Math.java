package ar.com.fendemex.toolkit;

public class Math {

	public static double Pow(double b, int p) {
		double r = b;
		for (int i = 0; i < p - 1; i++) {
			r = r * b;
		}
		return r;
	}

	public static int Pow(int b, int p) {
		return (int) Pow(((double) b), p);
	}

	public static double Round(double d, int decPlaces) {
		double factor = Pow(10.0, decPlaces);
		return (int) ((d + 0.005) * factor) / factor;
	}
}
