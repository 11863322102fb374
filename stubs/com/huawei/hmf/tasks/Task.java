// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.Task), not served by any registry here: the work runs on a
// background thread and its result or failure is handed to the listeners on the main thread, also to listeners
// added after it has finished.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Task<TResult> {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hmf-task");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /**
     * The Callable and worker thread are this stub's own: HMF's Task is abstract, made by the SDK,
     * and also has getters such as getResult.
     */
    public Task(Callable<TResult> work) {
        WORKER.execute(() -> {
            TResult r = null;
            Exception e = null;
            try {
                r = work.call();
            } catch (Exception ex) {
                e = ex;
            }
            final TResult res = r;
            final Exception err = e;
            main.post(() -> finish(res, err));
        });
    }

    private synchronized void finish(TResult r, Exception e) {
        complete = true;
        result = r;
        exception = e;
        for (OnSuccessListener<TResult> l : successListeners) deliver(l);
        for (OnFailureListener l : failureListeners) deliver(l);
    }

    private void deliver(OnSuccessListener<TResult> l) {
        if (exception == null) l.onSuccess(result);
    }

    private void deliver(OnFailureListener l) {
        if (exception != null) l.onFailure(exception);
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (complete) main.post(() -> deliver(listener));
        else successListeners.add(listener);
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) main.post(() -> deliver(listener));
        else failureListeners.add(listener);
        return this;
    }
}
