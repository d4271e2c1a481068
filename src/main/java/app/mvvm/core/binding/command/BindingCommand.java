/*
 * Wraps a BindingAction so a click listener can run it through execute, which is how
 * ActivityMainBinding wires the three tab clicks.
 */
package app.mvvm.core.binding.command;

/** Runs its action when a bound view fires it. */
public class BindingCommand {
    public final BindingAction action;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }

    public void execute() {
        action.call();
    }
}
