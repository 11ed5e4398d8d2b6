/*
 * A Binder handed to the remote side to receive the answer. It finishes its TaskSource's Task with
 * the string as the result, or with the string wrapped in an Exception as the failure. Later
 * answers are ignored because a Task finishes only once.
 */
package service;

import android.os.Binder;
import android.os.Parcel;

import tasks.TaskSource;

// The answer: a status (0 for a result), then the result or the failure's message.
public final class ResultCallback extends Binder {
    public final int type;
    private final TaskSource taskSource;

    public ResultCallback(int type, TaskSource taskSource) {
        this.type = type;
        this.taskSource = taskSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (data.readInt() == 0) {
            this.taskSource.task.finish(data.readString(), null, false);
        } else {
            this.taskSource.task.finish(null, new Exception(data.readString()), false);
        }
        return true;
    }
}
