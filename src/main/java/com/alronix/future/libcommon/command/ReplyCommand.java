/*
 * Command wrapper that holds either a no-argument Action or a one-argument Consumer, chosen by
 * constructor. The execute overload without a matching function does nothing, and the no-argument
 * constructor makes both overloads do nothing. Exceptions thrown by the function reach the caller.
 */
package com.alronix.future.libcommon.command;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ReplyCommand<T> {
    private Action execute0;
    private Consumer<T> execute1;

    //无参数
    public ReplyCommand(Action execute0) {
        this.execute0 = execute0;
    }

    //带参数
    public ReplyCommand(Consumer<T> execute1) {
        this.execute1 = execute1;
    }

    public ReplyCommand() {
    }

    public void execute() throws Exception {
        if (execute0 != null) {
            execute0.run();
        }
    }

    public void execute(T parameter) throws Exception {
        if (execute1 != null) {
            execute1.accept(parameter);
        }
    }
}
