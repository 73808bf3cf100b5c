/*
 * Passes roundToFloat, which returns an int, straight to NumericBase.
 */
package util.numeric;

public final class FloatMath extends NumericBase {
    public static int roundToFloat(float value) {
        return NumericBase.roundToFloat(value);
    }
}
