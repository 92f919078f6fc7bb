/*
 * Adds or removes one id in a set of longs kept as comma-separated text under a caller-supplied
 * key. invokeSuspend parses the text into an ordered set, applies the change and writes it back,
 * or removes the key when the set is empty. invoke binds a copy to the given MutablePreferences
 * and runs it at once.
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
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ToggleIdInSet extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Preferences.Key key;

   public final boolean enabled;

   public final long id;

   public Object scope;

   public ToggleIdInSet(Preferences.Key key, boolean enabled, long id, Continuation continuation) {
      super(2, continuation);
      this.key = key;
      this.enabled = enabled;
      this.id = id;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      ToggleIdInSet toggleIdInSet = (ToggleIdInSet) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      toggleIdInSet.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      ToggleIdInSet toggleIdInSet = new ToggleIdInSet(this.key, this.enabled, this.id, continuation);
      toggleIdInSet.scope = scope;
      return toggleIdInSet;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Preferences.Key key = this.key;
      // A missing value starts an empty set.
      String stored = (String) preferences.get(key);
      Set ids;
      if (stored != null) {
         // comma separated ids; entries that are not numbers are skipped
         Iterable parts = StringsKt.split(stored, new char[]{','}, false, 0);
         ArrayList parsed = new ArrayList<>();
         for (String part : (Iterable<String>) parts) {
            // toLongOrNull does not trim, so "3,x,5" gives 3 and 5, and a part like " 7" is
            // dropped too.
            Long value = StringsKt.toLongOrNull(part);
            if (value != null) {
               parsed.add(value);
            }
         }

         // toMutableSet keeps first-seen order and drops repeats, so "3,3,5" becomes {3, 5}.
         ids = CollectionsKt.toMutableSet(parsed);
      } else {
         ids = new LinkedHashSet<>();
      }

      boolean enabled = this.enabled;
      long id = this.id;
      // Re-adding a present id or removing an absent one changes nothing; a new id goes last.
      if (enabled) {
         ids.add(new Long(id));
      } else {
         ids.remove(new Long(id));
      }

      // An empty set removes the key instead of writing an empty string.
      if (ids.isEmpty()) {
         preferences.remove(key);
      } else {
         // Limit -1 means no truncation; e.g. "3,5" plus id 7 gives "3,5,7", and removing 3 gives
         // "5".
         preferences.set(key, CollectionsKt.joinToString(CollectionsKt.toList(ids), ",", "", "", -1, "...", null));
      }

      return Unit.INSTANCE;
   }
}
