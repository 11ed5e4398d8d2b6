/*
 * Exercises CombinedFuture, which gathers CallbackFuture inputs into one list in input order. The
 * tests cover ordering, empty and already-done inputs, ignored and fatal failures, cancellation in
 * both directions, and blocking and timed get. Each test keeps its inputs' completers in
 * completers, so index i completes the i-th input that test created.
 */
package app.loader;

import static org.junit.Assert.*;

import concurrent.CallbackFuture;
import concurrent.ResultCompleter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import support.CallbackFutures;
import support.DirectExecutors;

public class CombinedFutureTest {
    private final List<ResultCompleter> completers = new ArrayList<>();

    private CallbackFuture input() {
        // completers::add acts as the FutureResolver; getFuture ignores the boolean it returns.
        return CallbackFutures.getFuture(completers::add);
    }

    private static CombinedFuture combine(boolean ignoreFailures, CallbackFuture... inputs) {
        // The direct executor runs each input's callback on the completing thread, so results can
        // be checked right after set without waiting.
        return new CombinedFuture(new ArrayList<>(List.of(inputs)), ignoreFailures, DirectExecutors.get());
    }

    @Test
    public void combinesResultsInInputOrder() {
        CombinedFuture future = combine(false, input(), input(), input());
        AtomicBoolean ran = new AtomicBoolean();
        future.addListener(() -> ran.set(true), DirectExecutors.get());
        completers.get(2).set("c");
        completers.get(0).set("a");
        // With two of three inputs done, remaining is 1, so the result is still pending.
        assertFalse(future.isDone());
        completers.get(1).set("b");
        assertEquals(List.of("a", "b", "c"), future.get());
        assertTrue(ran.get());
        // After completion the future has dropped its inputs and values, as IndexedRunnable does.
        assertNull(future.futures);
        assertNull(future.values);
    }

    @Test
    public void emptyAndAlreadyDoneInputsCompleteAtOnce() {
        assertEquals(List.of(), combine(false).get());
        CallbackFuture a = input();
        CallbackFuture b = input();
        completers.get(0).set("a");
        completers.get(1).set("b");
        assertEquals(List.of("a", "b"), combine(false, a, b).get());
    }

    @Test
    public void failedInputs() {
        CombinedFuture ignoring = combine(true, input(), input());
        completers.get(0).setException(new IOException());
        completers.get(1).set("b");
        assertEquals(Arrays.asList(null, "b"), ignoring.get());

        IOException cause = new IOException();
        CombinedFuture failing = combine(false, input(), input());
        // Index 2 is the first input of failing, because ignoring used indices 0 and 1.
        completers.get(2).setException(cause);
        assertSame(cause, assertThrows(ExecutionException.class, failing::get).getCause());

        CallbackFuture first = input();
        CombinedFuture cancelled = combine(false, first, input());
        first.cancel(false);
        assertTrue(cancelled.isCancelled());
    }

    @Test(timeout = 9000)
    public void getEndsWhenAnInputFails() {
        CombinedFuture future = combine(false, input(), input());
        Thread caller = Thread.currentThread();
        new Thread(() -> {
            while (caller.getState() != Thread.State.WAITING) Thread.onSpinWait();
            completers.get(0).setException(new IOException());
        }).start();
        assertThrows(ExecutionException.class, future::get);
    }

    @Test
    public void cancelCancelsEachInput() {
        CallbackFuture a = input();
        CallbackFuture b = input();
        CombinedFuture future = combine(false, a, b);
        future.cancel(true);
        assertTrue(a.isCancelled() && b.isCancelled() && future.isCancelled());
    }

    @Test
    public void timedGetTimesOut() {
        // The single input never completes, so the timed get must give up after one millisecond.
        assertThrows(TimeoutException.class, () -> combine(false, input()).get(1, TimeUnit.MILLISECONDS));
    }
}
