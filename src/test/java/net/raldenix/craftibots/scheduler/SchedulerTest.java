package net.raldenix.craftibots.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SchedulerTest {

    @Test
    void runsAfterTheDelayEveryPeriodUntilCancelled() throws InterruptedException {
        List<Long> runs = new CopyOnWriteArrayList<>();
        long start = System.nanoTime();
        ScheduledTask task = Scheduler.schedule(new CraftiRunnable() {
            @Override
            public void run() {
                runs.add(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
                // Cancelling from inside run stops it after the third run.
                if (runs.size() == 3) cancel();
            }
        }, 200, 50, TimeUnit.MILLISECONDS);

        Thread.sleep(1000);
        assertEquals(3, runs.size(), runs.toString());
        assertTrue(runs.get(0) >= 200, runs.toString());
        // Two 50 ms periods lie between the first and third runs, so at least 100 ms.
        assertTrue(runs.get(2) - runs.get(0) >= 100, runs.toString());
        // Once cancelled the task is gone, and cancelling its id again throws.
        assertThrows(NullPointerException.class, () -> Scheduler.cancel(task.getId()));
    }

}
