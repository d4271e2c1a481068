/*
 * A tab command that sets the main view model's tab index to 2, which ActivityMainBinding runs
 * when the mine tab is tapped.
 */
package app.walk.common.handler;

import com.norberex.duo.ui.MainActivityViewModel;

import app.mvvm.core.binding.command.BindingAction;

/** Selects the mine tab. */
public final class MineAction implements BindingAction {
  public final MainActivityViewModel viewModel;

  public MineAction(MainActivityViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void call() {
    viewModel.tabIndex.setValue(2);
  }
}
