// Stand-in for Kotlin's ArraysKt as the app names it: singleOrNull, over kotlin-stdlib.
package h3;

import kotlin.collections.ArraysKt;

public final class e_2 {
    private e_2() {
    }

    public static Object j(Object[] array) {
        return ArraysKt.singleOrNull(array);
    }
}
