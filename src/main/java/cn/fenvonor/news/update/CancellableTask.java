/*
 * Runs doWork on whichever thread executes this Runnable, then reports onFinish on the main thread
 * through one shared Handler bound to the main looper. An atomic state moves from NEW to RUNNING
 * in run, may be set to CANCELLED by cancel, and becomes DONE just before onFinish; reset puts it
 * back to NEW so the same instance can run again. The static helpers post arbitrary runnables to
 * that same main-thread handler.
 */
package cn.fenvonor.news.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CancellableTask implements Runnable {

    /**
     * States are increasing powers of two, so cancel's test state < STATE_DONE means NEW (1) or
     * RUNNING (2).
     */
    private static final int STATE_NEW = 1;
    private static final int STATE_RUNNING = 2;
    private static final int STATE_DONE = 4;
    private static final int STATE_CANCELLED = 8;
    private static ResultHandler mainHandler = null;

    static
    {
        mainHandler = new ResultHandler(Looper.getMainLooper());
    }

    private AtomicInteger state = new AtomicInteger(STATE_NEW);
    private Thread workerThread;

    protected void onCancel()
    {
    }

    public abstract void doWork();

    public abstract void onFinish(boolean isCanceled);

    public void reset()
    {
        state.set(STATE_NEW);
    }

    @Override
    public void run()
    {
        // Only a task still in NEW starts, so a second run or a run after cancel does nothing and
        // never reaches onFinish.
        if (state.compareAndSet(STATE_NEW, STATE_RUNNING))
        {
            workerThread = Thread.currentThread();
            doWork();
            // Posted even if cancel happened during doWork, so onFinish still fires, with
            // isCanceled true.
            mainHandler.obtainMessage(1, this).sendToTarget();
        }
    }

    public boolean isCancelled()
    {
        return state.get() == STATE_CANCELLED;
    }

    public boolean isFinished()
    {
        return state.get() == STATE_DONE;
    }

    public void cancel()
    {
        // A task already DONE or CANCELLED is left untouched, so onCancel fires at most once per
        // run.
        if (state.get() < STATE_DONE)
        {
            if (state.get() == STATE_RUNNING && workerThread != null) {
                try {
                    workerThread.interrupt();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            state.set(STATE_CANCELLED);
            onCancel();
        }
    }

    public static void runOnUiThread(Runnable runnable)
    {
        mainHandler.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delay)
    {
        mainHandler.postDelayed(runnable, delay);
    }

    private static class ResultHandler extends Handler {
        ResultHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            CancellableTask task = (CancellableTask) msg.obj;
            switch (msg.what)
            {
                case 1:
                    // Read before the state is overwritten with DONE, otherwise the cancellation
                    // would be lost.
                    boolean isCanceled = task.isCancelled();
                    task.state.set(STATE_DONE);
                    task.onFinish(isCanceled);
            }
        }
    }
}
