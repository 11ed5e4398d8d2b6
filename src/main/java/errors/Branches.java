/*
 * Throws NoWhenBranchMatchedException, the Kotlin error for an unmatched when.
 */
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class Branches {
    // No case of a closed set matched.
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
