/*
 * Static facade in which each method passes its arguments unchanged to the MathBase method of the
 * same name. It covers min and max for float, int and long, int clamping, and Range and
 * RandomRange creation.
 */
package util.math;

public final class MathUtils extends MathBase {
    public static float minFloat(float a, float b) {
        return MathBase.minFloat(a, b);
    }

    public static int minInt(int a, int b) {
        return MathBase.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return MathBase.minLong(a, b);
    }

    public static float maxFloat(float a, float b) {
        return MathBase.maxFloat(a, b);
    }

    public static int maxInt(int a, int b) {
        return MathBase.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return MathBase.maxLong(a, b);
    }

    /**
     * What happens outside the bounds, or when minValue exceeds maxValue, is decided by
     * MathBase.clampInt.
     */
    public static int clampInt(int value, int minValue, int maxValue) {
        return MathBase.clampInt(value, minValue, maxValue);
    }

    public static Range createRange(int start, int endInclusive) {
        return MathBase.createRange(start, endInclusive);
    }

    public static Range repeatRange(Range range, int times) {
        return MathBase.repeatRange(range, times);
    }

    public static RandomRange createRandomRange(int min, int max) {
        return MathBase.createRandomRange(min, max);
    }
}
