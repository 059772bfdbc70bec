package base.news.lib.common.track;

import android.util.Log;

import org.aspectj.lang.JoinPoint;

/**
 * Aspect woven after traced methods; it logs the method that ran and its arguments.
 */
public class TraceAspect {
    public static final TraceAspect INSTANCE = new TraceAspect();

    public static TraceAspect aspectOf() {
        return INSTANCE;
    }

    public void after(JoinPoint joinPoint) {
        Log.i("trace", joinPoint.getSignature().toShortString() + " " + java.util.Arrays.toString(joinPoint.getArgs()));
    }
}
