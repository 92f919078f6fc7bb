/*
 * Declares three callbacks over an ExtractorInput, segment indices and an offset.
 */
package x3;

import androidx.media3.extractor.ExtractorInput;

public interface b_2 {
  boolean a(ExtractorInput input, long seekTimeUs);

  void b(int seekMapIndex, long selectedSegmentIndex);

  void c(long chosenByteOffset);
}
