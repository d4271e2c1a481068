/*
 * A no-argument callback that BindingCommand.execute runs when a bound view fires.
 */
package app.mvvm.core.binding.command;

/** The action that a BindingCommand runs. */
public interface BindingAction {
    void call();
}
