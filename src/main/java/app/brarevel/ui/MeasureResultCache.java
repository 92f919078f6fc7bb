/*
 * Memoizes a delegate's a(...) call by keeping the last input, origin, other and result in fields,
 * and returns the stored result when a new call matches them.
 */
package app.brarevel.ui;

import J5.K_2;

import s1.B_2;

public final class MeasureResultCache implements B_2 {

   public o1.l cachedInput;
   public o1.m_2 cachedOrigin;
   public o1.l cachedOther;
   public o1.j_2 cachedResult;
   public final K_2 delegate;

   public MeasureResultCache(K_2 delegate) {
      this.delegate = delegate;
   }

   // Reuses the previous result while all inputs are unchanged.
   @Override
   public final long a(o1.k_2 scope, long input, o1.m_2 origin, long other) {
      o1.j_2 result = this.cachedResult;
      if (result != null) {
         o1.l previousInput = this.cachedInput;
         boolean otherMatches = false;
         // A hit needs equal input and other according to o1.l.a, and the same origin reference
         // (==). A null cached field counts as a miss, and scope is not compared. Example: the
         // second of two calls with identical values returns the cached result, while changing
         // only other recomputes and overwrites all four fields.
         if ((previousInput == null ? false : o1.l.a(previousInput.a, input)) && this.cachedOrigin == origin) {
            o1.l previousOther = this.cachedOther;
            if (previousOther != null ? o1.l.a(previousOther.a, other) : otherMatches) {
               return result.a;
            }
         }
      }

      long measured = this.delegate.a(scope, input, origin, other);
      this.cachedInput = new o1.l(input);
      this.cachedOrigin = origin;
      this.cachedOther = new o1.l(other);
      this.cachedResult = new o1.j_2(measured);
      return measured;
   }
}
