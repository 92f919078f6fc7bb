/*
 * Handles a choice of tab 1, 2 or 3, picked by val$$dirty. When state1 reports that a PIN is set,
 * the tab is selected on the view model. Without a PIN, the tab number is handed to onPinChanged,
 * the SetNewPin action goes to onPinValidated, and onRemindersEnabled gets true. In both cases
 * onPinReset then receives false.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Opens tab 1, 2 or 3 when a PIN is set; otherwise starts setting a new PIN for that tab.
public final class PinSetupStep implements Function0 {
   /**
    * 0 maps to tab 1 and 1 to tab 2; any other value, including 2 or -1, maps to tab 3.
    */
   public final int val$$dirty;
   /**
    * getPinSet is read on every invoke, so the branch follows this state object as it is at call
    * time.
    */
   public final MainUiState state1;
   public final MainViewModel onTabAction;
   public final Function1 onPinChanged;
   public final Function1 onPinValidated;
   public final Function1 onRemindersEnabled;
   public final Function1 onPinReset;

    public PinSetupStep(MainUiState uiState, MainViewModel viewModel, Function1 pinChanged, Function1 pinValidated, Function1 remindersEnabled, Function1 pinReset, int dirty) {
        this.val$$dirty = dirty;
        this.state1 = uiState;
        this.onTabAction = viewModel;
        this.onPinChanged = pinChanged;
        this.onPinValidated = pinValidated;
        this.onRemindersEnabled = remindersEnabled;
        this.onPinReset = pinReset;
    }

   @Override
   public final Object invoke() {
      switch (this.val$$dirty) {
         case 0: {
            if(this.state1.getPinSet()) {
               this.onTabAction.onTabSelected(1);
            } else {
               // Runs only when getPinSet is false, in a fixed order: the tab number, then
               // SetNewPin, then true.
               this.onPinChanged.invoke(Integer.valueOf(1));
               this.onPinValidated.invoke(PinAction.SetNewPin);
               this.onRemindersEnabled.invoke(Boolean.valueOf(true));
            }

            // Reached from both branches, so false is sent whether a tab was opened or PIN setup
            // began.
            this.onPinReset.invoke(Boolean.valueOf(false));
            return Unit.INSTANCE;
         }
         case 1: {
            if(this.state1.getPinSet()) {
               this.onTabAction.onTabSelected(2);
            } else {
               this.onPinChanged.invoke(Integer.valueOf(2));
               this.onPinValidated.invoke(PinAction.SetNewPin);
               this.onRemindersEnabled.invoke(Boolean.valueOf(true));
            }

            this.onPinReset.invoke(Boolean.valueOf(false));
            return Unit.INSTANCE;
         }
         // Covers val$$dirty 2 and any value that is neither 0 nor 1.
         default: {
            if(this.state1.getPinSet()) {
               this.onTabAction.onTabSelected(3);
            } else {
               this.onPinChanged.invoke(Integer.valueOf(3));
               this.onPinValidated.invoke(PinAction.SetNewPin);
               this.onRemindersEnabled.invoke(Boolean.valueOf(true));
            }

            this.onPinReset.invoke(Boolean.valueOf(false));
            return Unit.INSTANCE;
         }
      }
   }
}
