package app.brarevel.settings;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Adds an id to, or removes it from, a comma separated id list stored under the given key.
 */
public final class ToggleIdInSet extends S7.i implements b8.e_2 {

   public final P1.c_2 key;

   public final boolean enabled;

   public final long id;

   public Object scope;

   public ToggleIdInSet(P1.c_2 key, boolean enabled, long id, Q7.c_2 continuation) {
      super(2, continuation);
      this.key = key;
      this.enabled = enabled;
      this.id = id;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      ToggleIdInSet toggleIdInSet = (ToggleIdInSet) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      toggleIdInSet.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      ToggleIdInSet toggleIdInSet = new ToggleIdInSet(this.key, this.enabled, this.id, continuation);
      toggleIdInSet.scope = scope;
      return toggleIdInSet;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      P1.c_2 key = this.key;
      // A missing key starts an empty set, so the first enable stores just that id.
      String stored = (String) preferences.c(key);
      Set ids;
      if (stored != null) {
         // comma separated ids; entries that are not numbers are skipped
         Iterable parts = j8.k_2.h1(stored, new char[]{','}, 6);
         ArrayList parsed = new ArrayList<>();
         for (String part : (Iterable<String>) parts) {
            Long value = j8.r_2.K0(part);
            if (value != null) {
               parsed.add(value);
            }
         }

         ids = N7.o_2.l1(parsed);
      } else {
         ids = new LinkedHashSet<>();
      }

      // Adding an id that is already present changes nothing, and removing an absent id is a
      // no-op.
      boolean enabled = this.enabled;
      long id = this.id;
      if (enabled) {
         ids.add(new Long(id));
      } else {
         ids.remove(new Long(id));
      }

      // An empty set removes the key rather than storing an empty string. Example: "5" with id 5
      // disabled removes the key.
      if (ids.isEmpty()) {
         preferences.d(key);
      } else {
         // Example: a stored "3,x,7" with id 9 enabled is written back as "3,7,9", because the set
         // keeps its own order.
         preferences.f(key, N7.o_2.Q0(N7.o_2.b1(ids), ",", null, null, null, 62));
      }

      return M7.A_2.a;
   }
}
