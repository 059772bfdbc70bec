package common.aspect;

import android.util.Log;

import org.aspectj.lang.JoinPoint;

/**
 * Logs each execution of an instrumented method with its signature.
 */
public class ExecutionAspect {
    public static final ExecutionAspect INSTANCE = new ExecutionAspect();

    public static ExecutionAspect aspectOf() {
        return INSTANCE;
    }

    public void afterMethodExecution(JoinPoint joinPoint) {
        Log.d("ExecutionAspect", String.valueOf(joinPoint.getSignature()));
    }
}
