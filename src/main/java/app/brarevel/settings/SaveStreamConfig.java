/*
 * Saves or clears a group of seven stream settings in MutablePreferences as one edit. primary and
 * secondary must both be non-blank for anything to be saved; otherwise every stream key is
 * removed, so no partial group is left behind. When both are present, number and the four optional
 * strings each either set their key or remove it, so stale values from an earlier save never
 * survive. invoke binds a copy to the preferences via create and runs it at once.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.text.StringsKt;

public final class SaveStreamConfig extends SuspendLambda implements Function2<Object, Object, Object> {

   public final String primary;

   public final String secondary;

   /**
    * Nullable; null removes the stored number rather than keeping an older one.
    */
   public final Integer number;

   /**
    * Each optional value is saved only if non-blank; null or whitespace-only text removes its key.
    */
   public final String firstOptional;

   public final String secondOptional;

   public final String thirdOptional;

   public final String fourthOptional;

   public Object scope;

   public SaveStreamConfig(String primary, String secondary, Integer number, String firstOptional, String secondOptional, String thirdOptional, String fourthOptional, Continuation continuation) {
      super(2, continuation);
      this.primary = primary;
      this.secondary = secondary;
      this.number = number;
      this.firstOptional = firstOptional;
      this.secondOptional = secondOptional;
      this.thirdOptional = thirdOptional;
      this.fourthOptional = fourthOptional;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SaveStreamConfig saveStreamConfig = (SaveStreamConfig) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      saveStreamConfig.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // All seven inputs are carried into the copy; only scope, the preferences being edited, is
      // new.
      SaveStreamConfig saveStreamConfig = new SaveStreamConfig(this.primary, this.secondary, this.number, this.firstOptional, this.secondOptional, this.thirdOptional, this.fourthOptional, continuation);
      saveStreamConfig.scope = scope;
      return saveStreamConfig;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown before any key is touched.
      ResultKt.throwOnFailure(result);
      // every stream entry is cleared unless both required values are non-blank
      String value = this.primary;
      // isBlank treats whitespace-only text as blank, so "  " clears everything, while " a " is
      // stored with its spaces kept.
      if (value != null && !StringsKt.isBlank(value)) {
         String secondary = this.secondary;
         // A valid primary alone is not enough: primary "a" with secondary null falls to the
         // branch that removes all seven keys, primary included.
         if (secondary != null && !StringsKt.isBlank(secondary)) {
            PreferenceKeys keys = PreferenceKeys.INSTANCE;
            preferences.set(PreferenceKeys.streamPrimary, value);
            Integer number = this.number;
            // Unlike the strings, number is checked for null only; any int, zero or negative
            // included, is stored.
            if (number == null) {
               preferences.remove(PreferenceKeys.streamNumber);
            } else {
               preferences.set(PreferenceKeys.streamNumber, number);
            }

            preferences.set(PreferenceKeys.streamSecondary, secondary);
            // value is reused for each optional field in turn.
            value = this.firstOptional;
            if (value != null && !StringsKt.isBlank(value)) {
               preferences.set(PreferenceKeys.streamFirstOptional, value);
            } else {
               preferences.remove(PreferenceKeys.streamFirstOptional);
            }

            value = this.secondOptional;
            if (value != null && !StringsKt.isBlank(value)) {
               preferences.set(PreferenceKeys.streamSecondOptional, value);
            } else {
               preferences.remove(PreferenceKeys.streamSecondOptional);
            }

            value = this.thirdOptional;
            if (value != null && !StringsKt.isBlank(value)) {
               preferences.set(PreferenceKeys.streamThirdOptional, value);
            } else {
               preferences.remove(PreferenceKeys.streamThirdOptional);
            }

            value = this.fourthOptional;
            if (value != null && !StringsKt.isBlank(value)) {
               preferences.set(PreferenceKeys.streamFourthOptional, value);
            } else {
               preferences.remove(PreferenceKeys.streamFourthOptional);
            }
         } else {
            // Same removal as the outer else, here covering a blank secondary.
            PreferenceKeys keys = PreferenceKeys.INSTANCE;
            preferences.remove(PreferenceKeys.streamPrimary);
            preferences.remove(PreferenceKeys.streamNumber);
            preferences.remove(PreferenceKeys.streamSecondary);
            preferences.remove(PreferenceKeys.streamFirstOptional);
            preferences.remove(PreferenceKeys.streamSecondOptional);
            preferences.remove(PreferenceKeys.streamThirdOptional);
            preferences.remove(PreferenceKeys.streamFourthOptional);
         }
      } else {
         // Reached when primary is null or blank; secondary and the rest are ignored then.
         PreferenceKeys keys = PreferenceKeys.INSTANCE;
         preferences.remove(PreferenceKeys.streamPrimary);
         preferences.remove(PreferenceKeys.streamNumber);
         preferences.remove(PreferenceKeys.streamSecondary);
         preferences.remove(PreferenceKeys.streamFirstOptional);
         preferences.remove(PreferenceKeys.streamSecondOptional);
         preferences.remove(PreferenceKeys.streamThirdOptional);
         preferences.remove(PreferenceKeys.streamFourthOptional);
      }

      return Unit.INSTANCE;
   }
}
