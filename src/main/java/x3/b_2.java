package x3;

import P2.m_2;

/**
 * Seek hooks for a reader; names come from the parameters, since the single-letter methods carry
 * no meaning.
 */
public interface b_2 {
  boolean a(m_2 input, long seekTimeUs);

  void b(int seekMapIndex, long selectedSegmentIndex);

  void c(long chosenByteOffset);
}
