/*
 * Answers seek lookups over d equal-size segments laid out from position c: the constructor
 * derives d and caches e(d), which d() returns, and c(timeUs) maps a time to one or two seek
 * points, each pairing a segment start time from e(index) with position c + index * a.p.
 */
package x3;

import C3.g0_2;

import P2.C_2;
import P2.D_2;
import P2.E_2;

import java.math.RoundingMode;

import n2.J_2;

public final class e_2 implements D_2 {

  public final g0_2 a;
  public final int b;
  public final long c;
  public final long d;
  public final long e;

  public e_2(g0_2 config, int timescale, long startTimeUs, long segmentEndTimeUs) {
    this.a = config;
    this.b = timescale;
    this.c = startTimeUs;
    // Integer division drops any remainder: from 100 to 1100 with p of 100 gives d = 10, from 100
    // to 1050 gives 9; p of 0 throws ArithmeticException.
    d = (segmentEndTimeUs - startTimeUs) / config.p;
    e = e(d);
  }

  @Override
  public final boolean b() {
    return true;
  }

  @Override
  public final C_2 c(long timeUs) {
    long unitTime = timeUs * a.o / (b * 1000000L);
    long segmentIndex = J_2.k(unitTime, 0L, d - 1L);
    // With c = 100 and p = 100, segment 3 starts at position 400.
    long position = c + segmentIndex * a.p;
    long segmentStartUs = e(segmentIndex);
    E_2 firstSeekPoint = new E_2(segmentStartUs, position);
    if (segmentStartUs < timeUs && segmentIndex != d - 1L) {
      long secondIndex = segmentIndex + 1L;
      long secondPosition = c + secondIndex * a.p;
      long secondTimeUs = e(secondIndex);
      return new C_2(firstSeekPoint, new E_2(secondTimeUs, secondPosition));
    }
    return new C_2(firstSeekPoint, firstSeekPoint);
  }

  @Override
  public final long d() {
    return e;
  }

  public final long e(long segmentIndex) {
    String ignored = J_2.a;
    return J_2.Y(segmentIndex * b, 1000000L, a.o, RoundingMode.DOWN);
  }
}
