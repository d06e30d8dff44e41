/*
 * Static scheduler: each call wraps the runnable in a CraftiTask with a fresh id, records it in a
 * shared id-to-task map and passes it to an executor. The default executor is a cached pool whose
 * threads are numbered in sequence. Every overload funnels into the five-argument schedule, and
 * cancel0 drops a task's entry from the map.
 */
package net.raldenix.craftibots.scheduler;

import com.google.common.base.Preconditions;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

public class Scheduler {

    /**
     * Threads are created on demand and reused when idle; names come from a counter starting at
     * zero, giving CraftiBots Thread - #0, #1 and so on.
     */
    public static final ExecutorService SERVICE =
            Executors.newCachedThreadPool(new ThreadFactory() {
                final ThreadFactory backedFactory = Executors.defaultThreadFactory();
                final AtomicLong count = new AtomicLong(0L);
                @Override
                public Thread newThread(@NotNull Runnable runnable) {
                    Thread thread = backedFactory.newThread(runnable);
                    thread.setName(String.format(Locale.ROOT, "CraftiBots Thread - #%d", count.getAndIncrement()));
                    return thread;
                }
            });

    private static final Object LOCK = new Object();
    /**
     * Ids start at 0 and rise by one for each scheduled task.
     */
    private static final AtomicLong TASK_COUNTER = new AtomicLong(0L);
    private static final Map<Long, CraftiTask> TASKS = new ConcurrentHashMap<>();

    public static ScheduledTask runAsync(Runnable task, ExecutorService service) {
        return Scheduler.schedule(task, 0, TimeUnit.MILLISECONDS, service);
    }

    public static ScheduledTask runAsync(Runnable task) {
        return Scheduler.schedule(task, 0, TimeUnit.MILLISECONDS, SERVICE);
    }

    public static ScheduledTask schedule(Runnable task, long delay, TimeUnit unit, ExecutorService service) {
        return Scheduler.schedule(task, delay, 0L, unit, service);
    }

    public static ScheduledTask schedule(Runnable task, long delay, TimeUnit unit) {
        return Scheduler.schedule(task, delay, 0L, unit, SERVICE);
    }

    public static ScheduledTask schedule(Runnable task, long delay, long period, TimeUnit unit, ExecutorService service) {
        Preconditions.checkNotNull(task, "task");

        CraftiTask prepared = new CraftiTask(TASK_COUNTER.getAndIncrement(), task, delay, period, unit);
        // Must happen before execute, or a CraftiRunnable that calls cancel() during its first run
        // could find no task yet.
        if (task instanceof CraftiRunnable)
            ((CraftiRunnable) task).setTask(prepared);

        // Registered before execution so that cancel(id) can find the task from the moment it may
        // start running.
        synchronized (LOCK) {
            TASKS.put(prepared.getId(), prepared);
        }
        service.execute(prepared);
        return prepared;
    }

    public static ScheduledTask schedule(Runnable task, long delay, long period, TimeUnit unit) {
        return Scheduler.schedule(task, delay, period, unit, SERVICE);
    }

    public static void cancel(long id) {
        CraftiTask task = TASKS.get(id);
        // An unknown or already removed id fails with a NullPointerException carrying this
        // message.
        Preconditions.checkNotNull(task, "no task with id " + id);
        task.cancel();
    }

    public static void cancel(ScheduledTask task) {
        task.cancel();
    }

    /**
     * Only removes the map entry; it does not call the task's cancel.
     */
    static void cancel0(CraftiTask task) {
        synchronized (LOCK) {
            TASKS.remove(task.getId());
        }
    }

}
