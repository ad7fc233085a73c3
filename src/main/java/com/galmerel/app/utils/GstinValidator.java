package com.galmerel.app.utils;

public class GstinValidator {
    /**
     * Validate GSTIN: length, format and check character.
     *
     * @return Valid or not
     */
    public static boolean isValidGstin(String gstin) {
        // Uppercasing does not change the length here, so this is effectively a plain length
        // check.
        if (gstin.toUpperCase().length() != 15) {
            DebugLog.logMessage("Length error");
            return false;
        }
        // Position 14 is uppercased before comparison, since the checksum is computed on the
        // uppercased string.
        return matchesGstinFormat(gstin) && Character.toUpperCase(gstin.toCharArray()[14]) == computeChecksumCharacter(gstin.toUpperCase());
    }

    /**
     * Characters we use are 0-9 A-Z
     */
    private static char computeChecksumCharacter(String checkSumString) {
        double sum = 0; // Net sum
        int digit;
        // Start from second last
        double divisionResult;
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // Set of characters used
        double len = chars.length(); // Length of the string, i.e., radix of code point
        int factor = 2; // The factor begins with 2
        // Position 14 is skipped. Factors alternate 2, 1, 2 and so on, starting from position 13
        // and moving left.
        for (int i = checkSumString.length() - 2; i >= 0; i--) {
            digit = -1;
            // Iterate over code points to get position/code point of cp
            for (int ii = 0; ii < len; ii++) {
                // A character outside 0-9A-Z leaves digit at -1, but the format check runs first
                // because of &&.
                if (chars.toCharArray()[ii] == checkSumString.toCharArray()[i]) {
                    digit = ii;
                }
            }
            // Multiply digit by the current factor
            divisionResult = digit * factor;
            // Alternate the factor between 2 and 1
            factor = factor == 2 ? 1 : 2;
            // Sum it
            sum += (Math.floor(divisionResult / len) + (divisionResult % len));
        }

        // This is the value that brings the sum to a multiple of 36. A sum of 36 gives (36 − 0) %
        // 36 = 0, which is the character "0".
        digit = (int) ((len - (sum % len)) % len);
        return chars.toCharArray()[digit];
    }

    /**
     * GSTIN format matcher
     */
    private static boolean matchesGstinFormat(String s) {
        // Letters are accepted in either case, and position 14 may be any alphanumeric character.
        String regex = "[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[ZS1-9A-J]{1}[0-9a-zA-Z]{1}";
        DebugLog.logMessage("Format ok : " + s.matches(regex));
        return s.matches(regex);
    }
}
