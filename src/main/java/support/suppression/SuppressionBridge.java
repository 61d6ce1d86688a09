package support.suppression;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

/**
 * Reaches the suppressed-exception members of {@code Throwable} through reflection, so that
 * nothing fails where they are missing.
 */
public class SuppressionBridge {
    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    /**
     * Appends `exception` to the list of suppressed exceptions for `cause`, if supported.
     *
     * @param cause The primary exception.
     * @param exception The secondary exception.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Resolved once when ReflectionCache is initialised. A null value means Throwable has
            // no public addSuppressed(Throwable), and the call then does nothing.
            Method method = ReflectionCache.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Whatever the try block throws is passed on as is. That includes the
            // InvocationTargetException from the reflective call, which is not unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so even a checked throwable propagates unchanged. The
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    /**
     * Caches reflection-related method references for later use.
     */
    private static final class ReflectionCache {
        public static final ReflectionCache INSTANCE = new ReflectionCache();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            // getMethods returns public methods only, inherited ones included.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");

            Method found = null;
            for (Method method : throwableMethods) {
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only the overload taking a single Throwable is wanted.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        found = method;
                        break;
                    }
                }
            }
            // Stays null when no overload matched.
            addSuppressedMethod = found;

            // This lookup matches by name alone and takes the first hit, with no parameter check.
            found = null;
            for (Method method : throwableMethods) {
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    found = method;
                    break;
                }
            }
            getSuppressedMethod = found;
        }
    }
}
