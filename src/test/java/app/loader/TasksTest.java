/*
 * Checks how a task reports its outcome to listeners. A Worker built with 28 is added as a
 * listener on the TaskSource's task, and its latch count shows whether the task has finished. One
 * test completes the task through chained Workers. The other two send a named request through a
 * ServiceClient backed by the RemoteService stub and expect either the stored entry or a failure
 * message.
 */
package app.loader;

import static org.junit.Assert.*;

import com.google.android.gms.common.internal.RemoteService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import model.RequestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.ServiceClient;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private final TaskSource source = new TaskSource();
    private final Worker waiter = new Worker(28);
    private final List<Object> answers = new ArrayList<>();

    /**
     * The cast relies on Worker(28) holding a CountDownLatch in value: 1 means the task is still
     * pending and 0 means it has completed.
     */
    private long waiting() {
        return ((CountDownLatch) waiter.value).getCount();
    }

    /**
     * Listeners are attached before accept sends the request so that the outcome reaches both
     * answers and the latch; the stub holds only "greeting", so any other name fails.
     */
    private void call(String name) {
        source.task.addListener(waiter);
        source.task.addListener((SuccessListener) answers::add);
        source.task.addListener((FailureListener) e -> answers.add("failed: " + e.getMessage()));
        ServiceClient client = new ServiceClient(new RemoteService(Map.of("greeting", "hello")));
        new Worker(0, new RequestData(name)).accept(client, source);
    }

    @Test
    public void chainedTaskReleasesWaiter() {
        source.task.addListener(waiter);
        assertEquals(1, waiting());
        // The success goes through an outer Worker wrapping an inner Worker over source, and is
        // expected to complete source.task and drop the latch to 0.
        new Worker(27, new Worker(0, source)).onSuccess("done");
        assertEquals(0, waiting());
    }

    @Test
    public void remoteServiceAnswers() {
        call("greeting");
        assertEquals(List.of("hello"), answers);
        assertEquals(0, waiting());
    }

    @Test
    public void remoteServiceFails() {
        // "other" is missing from the stub's map, so its failure text "no entry" is expected to
        // arrive prefixed by the failure listener, and the latch is released all the same.
        call("other");
        assertEquals(List.of("failed: no entry"), answers);
        assertEquals(0, waiting());
    }
}
