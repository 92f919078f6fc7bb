/*
 * Stores a CategorySortMode as its enum constant name under a key chosen by the caller, so one
 * class can serve several sort settings. invoke copies this lambda onto the given
 * MutablePreferences with create and runs it straight away, returning Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.domain.model.CategorySortMode;

public final class SaveCategorySortMode extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Must be a String key, since the value written is the constant's name text.
    */
   public final Preferences.Key key;

   public final CategorySortMode sortMode;

   public Object scope;

   public SaveCategorySortMode(Preferences.Key key, CategorySortMode sortMode, Continuation continuation) {
      super(2, continuation);
      this.key = key;
      this.sortMode = sortMode;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SaveCategorySortMode saveCategorySortMode = (SaveCategorySortMode) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      saveCategorySortMode.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The copy carries key and sortMode over; only scope, the preferences being edited, is new.
      SaveCategorySortMode saveCategorySortMode = new SaveCategorySortMode(this.key, this.sortMode, continuation);
      saveCategorySortMode.scope = scope;
      return saveCategorySortMode;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown before anything is written.
      ResultKt.throwOnFailure(result);
      // name() gives the declared constant name, so renaming a constant changes the text written.
      String name = this.sortMode.name();
      preferences.set(this.key, name);
      return Unit.INSTANCE;
   }
}
