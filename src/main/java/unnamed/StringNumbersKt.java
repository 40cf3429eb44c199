/*
 * Parses strings in a given radix into Integer or Long, returning null instead of throwing on
 * empty input, a lone sign, a bad digit or overflow. Both parsers build the value as a negative
 * number and negate it at the end, so the most negative value fits. The one-argument overloads use
 * radix 10.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public class StringNumbersKt extends StringsBase {
    public static final Integer toIntOrNull(String $this$toIntOrNull) {
        Intrinsics.checkNotNullParameter($this$toIntOrNull, "$this$toIntOrNull");
        return toIntOrNull($this$toIntOrNull, 10);
    }

    public static final Integer toIntOrNull(String $this$toIntOrNull, int radix) {
        Intrinsics.checkNotNullParameter($this$toIntOrNull, "$this$toIntOrNull");
        // Throws for a radix outside 2..36 rather than returning null.
        CharsKt.checkRadix(radix);
        int length = $this$toIntOrNull.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = $this$toIntOrNull.charAt(0);
        // -Integer.MAX_VALUE for positive results, so negation cannot overflow; a leading minus
        // widens it to MIN_VALUE, so "-2147483648" parses but "2147483648" does not.
        int limit = -2147483647;
        int index = 1;
        boolean negative;
        // a first char below '0' can only be a sign
        if (Intrinsics.compare(firstChar, 48) < 0) {
            // A sign with no digits, "-" or "+", is rejected.
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                negative = true;
                limit = Integer.MIN_VALUE;
            } else {
                if (firstChar != '+') {
                    return null;
                }
                negative = false;
            }
        } else {
            negative = false;
            // No sign, so the first character is itself a digit.
            index = 0;
        }

        // Coarse first bound; once result drops below it, the exact bound limit / radix is
        // computed, and a second crossing means overflow.
        int validResultRange = -59652323;

        // the result is accumulated as a negative number to cover Integer.MIN_VALUE
        for (; index < length; ++index) {
            int digit = CharsKt.digitOf($this$toIntOrNull.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            if (result < validResultRange) {
                if (validResultRange != -59652323) {
                    return null;
                }
                // For radix 10 with no sign this is -214748364: "2147483647" reaches -214748364
                // after nine digits, exactly at the bound, so it continues.
                validResultRange = limit / radix;
                if (result < validResultRange) {
                    return null;
                }
            }

            int multiplied = result * radix;
            // The next value, multiplied - digit, must not go below limit; comparing against limit
            // + digit avoids overflowing that subtraction. For "2147483648": -2147483640 <
            // -2147483639, so null; with a final 7 it is equal and gives 2147483647.
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
        }

        // For negative input the accumulated value is already the answer; otherwise it is negated.
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    public static final Long toLongOrNull(String $this$toLongOrNull) {
        Intrinsics.checkNotNullParameter($this$toLongOrNull, "$this$toLongOrNull");
        return toLongOrNull($this$toLongOrNull, 10);
    }

    public static final Long toLongOrNull(String $this$toLongOrNull, int radix) {
        Intrinsics.checkNotNullParameter($this$toLongOrNull, "$this$toLongOrNull");
        CharsKt.checkRadix(radix);
        int length = $this$toLongOrNull.length();
        if (length == 0) {
            return null;
        } else {
            int index = 0;
            char firstChar = $this$toLongOrNull.charAt(0);
            // -Long.MAX_VALUE for positive results; a leading minus widens it to Long.MIN_VALUE.
            long limit = -9223372036854775807L;
            // True only when the first character is '-'; the plus and no-sign branches clear it.
            boolean negative = true;
            // a first char below '0' can only be a sign
            if (Intrinsics.compare(firstChar, 48) < 0) {
                if (length == 1) {
                    return null;
                }
                if (firstChar == '-') {
                    limit = Long.MIN_VALUE;
                    index = 1;
                } else {
                    if (firstChar != '+') {
                        return null;
                    }
                    index = 1;
                    negative = false;
                }
            } else {
                negative = false;
            }

            long result = 0L;
            // Same coarse bound scheme as the Integer parser, refined once to limit / radix.
            long validResultRange = -256204778801521550L;

            // the result is accumulated as a negative number to cover Long.MIN_VALUE
            for (; index < length; ++index) {
                int digit = CharsKt.digitOf($this$toLongOrNull.charAt(index), radix);
                if (digit < 0) {
                    return null;
                }
                if (result < validResultRange) {
                    if (validResultRange != -256204778801521550L) {
                        return null;
                    }
                    validResultRange = limit / radix;
                    if (result < validResultRange) {
                        return null;
                    }
                }

                long multiplied = result * radix;
                long digitValue = digit;
                // Same overflow check as above, done in long arithmetic.
                if (multiplied < limit + digitValue) {
                    return null;
                }
                result = multiplied - digitValue;
            }

            return negative ? Long.valueOf(result) : Long.valueOf(-result);
        }
    }
}
