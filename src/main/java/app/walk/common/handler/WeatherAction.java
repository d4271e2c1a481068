/*
 * A tab command that sets the tab index to 1 on a weather tab tap; PopupTest shows this change
 * also brings a non-member's popup.
 */
package app.walk.common.handler;

import com.norberex.duo.ui.MainActivityViewModel;

import app.mvvm.core.binding.command.BindingAction;

/** Selects the weather tab. */
public final class WeatherAction implements BindingAction {
  public final MainActivityViewModel viewModel;

  public WeatherAction(MainActivityViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void call() {
    viewModel.tabIndex.setValue(1);
  }
}
