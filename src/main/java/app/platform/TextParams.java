/*
 * Value object for the settings that shape text layout: a TextPaint, a direction heuristic, a
 * line-break strategy and a hyphenation frequency. It can be built from those parts or copied out
 * of an existing PrecomputedText.Params. TextPaint keeps the equals of Object, so equality and
 * hashing read the paint's individual attributes. Two distinct paints with the same size, scale,
 * skew, spacing, flags, locales and typeface therefore count as equal.
 */
package app.platform;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    public TextParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        this.textPaint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once without reading any paint attribute.
        if (obj != this) {
            if (!(obj instanceof TextParams)) {
                return false;
            }
            TextParams textParams = (TextParams) obj;
            // Floats are compared with !=, so a NaN attribute makes two different instances
            // unequal.
            if (this.breakStrategy != textParams.breakStrategy || this.hyphenationFrequency != textParams.hyphenationFrequency || this.textPaint.getTextSize() != textParams.textPaint.getTextSize() || this.textPaint.getTextScaleX() != textParams.textPaint.getTextScaleX() || this.textPaint.getTextSkewX() != textParams.textPaint.getTextSkewX() || this.textPaint.getLetterSpacing() != textParams.textPaint.getLetterSpacing() || !TextUtils.equals(this.textPaint.getFontFeatureSettings(), textParams.textPaint.getFontFeatureSettings()) || this.textPaint.getFlags() != textParams.textPaint.getFlags() || this.textPaint.isElegantTextHeight() != textParams.textPaint.isElegantTextHeight()) {
                return false;
            }
            // getTextLocales returns a LocaleList, compared by equals, so the same locales in a
            // different order do not match.
            if (!this.textPaint.getTextLocales().equals(textParams.textPaint.getTextLocales())) {
                return false;
            }
            // Two null typefaces count as equal, while a null typeface never equals a non-null
            // one.
            if (this.textPaint.getTypeface() == null) {
                if (textParams.textPaint.getTypeface() != null) {
                    return false;
                }
            } else if (!this.textPaint.getTypeface().equals(textParams.textPaint.getTypeface())) {
                return false;
            }
            // Direction heuristics are compared by reference, so only the same heuristic object
            // matches, as with the shared TextDirectionHeuristics constants.
            if (this.textDirection != textParams.textDirection) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only values that equals also compares, so equal instances hash alike.
        return Objects.hash(Float.valueOf(this.textPaint.getTextSize()), Float.valueOf(this.textPaint.getTextScaleX()), Float.valueOf(this.textPaint.getTextSkewX()), Float.valueOf(this.textPaint.getLetterSpacing()), Integer.valueOf(this.textPaint.getFlags()), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), Boolean.valueOf(this.textPaint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
    }

    @Override
    public String toString() {
        // Output takes the form "{textSize=14.0, textScaleX=1.0, ..., hyphenationFrequency=1}",
        // covering size, scale, skew, spacing, elegant height, locales, typeface, direction, break
        // strategy and hyphenation frequency.
        StringBuilder sb2 = new StringBuilder("{");
        sb2.append("textSize=" + this.textPaint.getTextSize());
        sb2.append(", textScaleX=" + this.textPaint.getTextScaleX());
        sb2.append(", textSkewX=" + this.textPaint.getTextSkewX());
        sb2.append(", letterSpacing=" + this.textPaint.getLetterSpacing());
        sb2.append(", elegantTextHeight=" + this.textPaint.isElegantTextHeight());
        sb2.append(", textLocale=" + this.textPaint.getTextLocales());
        sb2.append(", typeface=" + this.textPaint.getTypeface());
        // getFontVariationSettings exists only from API 26, so older devices omit that entry, and
        // the value never affects equals or hashCode.
        if (Build.VERSION.SDK_INT >= 26) {
            sb2.append(", variationSettings=" + this.textPaint.getFontVariationSettings());
        }
        sb2.append(", textDir=" + this.textDirection);
        sb2.append(", breakStrategy=" + this.breakStrategy);
        sb2.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb2.append("}");
        return sb2.toString();
    }

    /**
     * PrecomputedText.Params exists only from API 29, so this constructor needs that level, and it
     * reuses the params' own TextPaint rather than copying it.
     */
    public TextParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
