/*
 * Scans SVG path data one token at a time with a single cursor, position, which callers may also
 * read and move. Each read skips separators before and after its token. After nextFloat or
 * nextFlag, position therefore already points at the next command letter or value. advance steps
 * over one character, such as a command letter the caller has already examined.
 */
package unnamed;

/**
 * Reads the numbers and flags of SVG path data for INParser. position is the index of the next
 * character to read; separators are spaces, line breaks and commas.
 */
public final class PathTokenizer {

    /**
     * data is never changed; length is read from it once.
     */
    private final String data;
    private final int length;
    public int position;

    public PathTokenizer(String data) {
        this.data = data;
        this.length = data.length();
        this.position = 0;
    }

    /**
     * Stops at the first non-separator or at the end, and never moves position past length.
     */
    public final void skipWhitespace() {
        while (position < length) {
            char c = data.charAt(position);
            if (c != ' ' && c != ',' && c != '\t' && c != '\n' && c != '\r') {
                break;
            }
            position++;
        }
    }

    /**
     * No bounds check: position may pass length, and later reads then treat it as the end.
     */
    public final void advance() {
        position++;
    }

    /**
     * Reads a signed decimal with an optional exponent. A second '.' or a sign ends the number, so
     * "1.5.5" reads as 1.5 then .5, and "1-2" as 1 then -2. Returns 0 when no digit is found.
     */
    public final float nextFloat() {
        skipWhitespace();
        int start = position;
        // The sign stays at start, so it is part of the substring handed to Float.parseFloat.
        if (position < length && (data.charAt(position) == '+' || data.charAt(position) == '-')) {
            position++;
        }
        boolean digits = false;
        boolean dot = false;
        while (position < length) {
            char c = data.charAt(position);
            if (c >= '0' && c <= '9') {
                digits = true;
            } else if (c == '.' && !dot) {
                dot = true;
            } else {
                break;
            }
            position++;
        }
        // Example "2e-3": the mantissa "2" ends at 'e', and mark keeps that index. Then "-3" is
        // read, and parseFloat("2e-3") gives 0.002.
        if (digits && position < length && (data.charAt(position) == 'e' || data.charAt(position) == 'E')) {
            int mark = position++;
            if (position < length && (data.charAt(position) == '+' || data.charAt(position) == '-')) {
                position++;
            }
            int exponentStart = position;
            while (position < length && Character.isDigit(data.charAt(position))) {
                position++;
            }
            // An 'e' with no digits after it, as in "3e", is not an exponent: position goes back
            // to the 'e' and only "3" is parsed.
            if (position == exponentStart) {
                position = mark;
            }
        }
        float value = digits ? Float.parseFloat(data.substring(start, position)) : 0f;
        skipWhitespace();
        return value;
    }

    /**
     * Reads one arc flag, a single '0' or '1', which may be written without a separator before
     * the next number.
     */
    public final int nextFlag() {
        skipWhitespace();
        int flag = 0;
        if (position < length) {
            // Any character other than '1' reads as 0 and is still consumed. Example "110.5":
            // nextFlag gives 1, then 1, then nextFloat reads 0.5.
            flag = data.charAt(position) == '1' ? 1 : 0;
            position++;
        }
        skipWhitespace();
        return flag;
    }
}
