/*
 * Holds fixed settings for background work: two executors, a WorkerFactory, and job-count and
 * job-id limits, all taken from a mutable Builder. The constructor puts a new fixed thread pool in
 * place of each executor left null and the library default WorkerFactory in place of a null
 * factory. The numeric fields are copied unchanged, either the Builder defaults or values set on
 * it.
 */
package unnamed;

import android.os.Build;

import androidx.work.WorkerFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Configuration {
    public final Executor queryExecutor;
    public final Executor taskExecutor;
    public final WorkerFactory workerFactory;
    public final int minJobs;
    public final int jobIdStart;
    public final int maxJobs;
    public final int maxSchedulerLimit;

    public Configuration(Builder builder) {
        if (builder.queryExecutor == null) {
            // Each null executor gets its own pool, so leaving both unset creates two separate
            // pools.
            queryExecutor = createDefaultExecutor();
        } else {
            queryExecutor = builder.queryExecutor;
        }
        if (builder.taskExecutor == null) {
            taskExecutor = createDefaultExecutor();
        } else {
            taskExecutor = builder.taskExecutor;
        }
        if (builder.workerFactory == null) {
            workerFactory = WorkerFactory.getDefaultWorkerFactory();
        } else {
            workerFactory = builder.workerFactory;
        }
        minJobs = builder.minJobs;
        jobIdStart = builder.jobIdStart;
        maxJobs = builder.maxJobs;
        maxSchedulerLimit = builder.maxSchedulerLimit;
    }

    public final Executor createDefaultExecutor() {
        // The pool size is the processor count minus one, clamped to 2..4: 8 processors give
        // min(7,4)=4, and 2 processors give min(1,4)=1, which is raised to 2.
        int count = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        return Executors.newFixedThreadPool(count);
    }

    public Executor getQueryExecutor() {
        return queryExecutor;
    }

    public int getMaxJobs() {
        return maxJobs;
    }

    public int getMaxSchedulerLimit() {
        // On API level 23 the limit is halved by integer division, so the default 20 becomes 10
        // and an odd 21 also becomes 10.
        return Build.VERSION.SDK_INT == 23 ? maxSchedulerLimit / 2 : maxSchedulerLimit;
    }

    public int getJobIdStart() {
        return jobIdStart;
    }

    public int getMinJobs() {
        return minJobs;
    }

    public Executor getTaskExecutor() {
        return taskExecutor;
    }

    public WorkerFactory getWorkerFactory() {
        return workerFactory;
    }


    public interface ConfigurationProvider {
        Configuration create();
    }

    public final static class Builder {
        public Executor queryExecutor;
        public Executor taskExecutor;
        public WorkerFactory workerFactory;
        public int minJobs = 4;
        public int jobIdStart = 0;
        /**
         * With maxJobs at Integer.MAX_VALUE, no job-count ceiling applies unless a caller sets
         * one.
         */
        public int maxJobs = Integer.MAX_VALUE;
        public int maxSchedulerLimit = 20;

        public Configuration build() {
            return new Configuration(this);
        }

    }
}
