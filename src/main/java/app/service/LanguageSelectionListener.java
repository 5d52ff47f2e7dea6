/*
 * Callback that, each time it runs, swaps the owner's parentalControlRepository for a new gate
 * that ParentalControlFactory builds from the owner's context, then answers false.
 */
package app.service;

import kotlin.jvm.functions.Function2;

import beltator.ParentalControlConfig;

/** @noinspection ALL */
public final class LanguageSelectionListener implements Function2 {
  public final ParentalControlManager owner;

  public LanguageSelectionListener(ParentalControlManager manager) {
    this.owner = manager;
  }

  @Override
  public final Object invoke(Object param1Object1, Object param1Object2) {
    // Both arguments must be Strings or null, since any other type throws ClassCastException at
    // these casts.
    String parameterKey = (String)param1Object1;
    String parameterName = (String)param1Object2;
    ParentalControlManager manager = this.owner;
    manager.parentalControlRepository = ParentalControlConfig.ParentalControlFactory.createGate(manager.getContext());
    return Boolean.FALSE;
  }
}
