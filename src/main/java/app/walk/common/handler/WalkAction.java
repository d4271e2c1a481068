/*
 * A tab command that sets the main view model's tab index to MainActivity.WALK_TAB on a walk tab
 * tap; MainScreenTest shows the walk fragment then becomes visible.
 */
package app.walk.common.handler;

import com.norberex.duo.ui.MainActivity;
import com.norberex.duo.ui.MainActivityViewModel;

import app.mvvm.core.binding.command.BindingAction;

/** Selects the walk tab. */
public final class WalkAction implements BindingAction {
  public final MainActivityViewModel viewModel;

  public WalkAction(MainActivityViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void call() {
    viewModel.tabIndex.setValue(MainActivity.WALK_TAB);
  }
}
