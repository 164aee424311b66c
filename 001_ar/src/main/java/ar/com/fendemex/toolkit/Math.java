/*
 * Provides power and rounding helpers. Pow multiplies in a loop, so an exponent of zero or less
 * gives 1.
 */
package ar.com.fendemex.toolkit;

public class Math {
    
    public static double Pow(double v, int to) {
        double r = 1.0d;
        for (int i = 0; i < to; i++)
            r *= v;
        
        return r;
    }
    
    public static int Pow(int v, int to) {
        return (int) Pow((double) v,to);
    }
    
    public static double Round(double v, int presition) {
        double f = Pow(10.0d, presition);
        
        // Adds half a unit, scales and truncates. For example, 1.26 at precision 1 becomes 1.31,
        // then 13.1, then 13, then 1.3.
        return ((int) ((v + 0.5d / f) * f)) / f;
    }
    
    private Math() {
    }
}
