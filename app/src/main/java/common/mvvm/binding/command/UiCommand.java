/*
 * Wraps either a no-argument action or a value consumer, depending on which constructor was used.
 * execute() runs only the action and execute(value) runs only the consumer, so calling the form
 * that does not match the constructor does nothing.
 */
package common.mvvm.binding.command;

import java.util.function.Consumer;

/** An action a view runs from the view model, with or without the view's value. */
public class UiCommand<T> {

    private Runnable action;
    private Consumer<T> consumer;

    public UiCommand(Runnable action) {
        this.action = action;
    }

    public UiCommand(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (action != null) {
            action.run();
        }
    }

    public void execute(T value) {
        if (consumer != null) {
            consumer.accept(value);
        }
    }
}
