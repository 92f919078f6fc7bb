/*
 * Holds one embedded picture's metadata and bytes. read parses length-prefixed fields from a
 * stream in a fixed order; writeTo passes on only the type and bytes. equals and hashCode cover
 * every field and compare the byte array by content.
 */
package app.metadata;

import common.BuilderUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import media.FormatUtils;
import media.RenderSurfaceType;
import media.StreamIdsQueryBlock;

import parsing.OkHttpXtreamApi;

public final class PictureFrame implements RenderSurfaceType {
    public final int colorCount;
    public final int colorDepth;
    public final String description;
    public final int height;
    public final String mimeType;
    public final byte[] pictureData;
    public final int pictureType;
    public final int width;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    /**
     * Field order: type, MIME length and ASCII text, description length and UTF-8 text, width,
     * height, color depth, color count, then data length and bytes.
     */
    public static PictureFrame read(OkHttpXtreamApi dis) {
        int pictureType = dis.readInt();
        int mimeTypeLength = dis.readInt();
        // Only the MIME type goes through FormatUtils.trimNulls; the description is kept exactly
        // as read.
        String mimeType = FormatUtils.trimNulls(dis.readString(mimeTypeLength, StandardCharsets.US_ASCII));
        int descriptionLength = dis.readInt();
        String description = dis.readString(descriptionLength, StandardCharsets.UTF_8);
        int width = dis.readInt();
        int height = dis.readInt();
        int colorDepth = dis.readInt();
        int colorCount = dis.readInt();
        int pictureDataLength = dis.readInt();
        // The array is sized straight from the read length, so a negative length throws
        // NegativeArraySizeException.
        byte[] pictureData = new byte[pictureDataLength];
        dis.readFully(pictureData, 0, pictureDataLength);
        return new PictureFrame(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public final void writeTo(StreamIdsQueryBlock streamIdsQueryBlock) {
        // MIME type, description and dimensions are not passed to the block.
        streamIdsQueryBlock.writeBlock(this.pictureType, this.pictureData);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class; because the class is final, this acts the same as an
        // instanceof check.
        if (o != null && PictureFrame.class == o.getClass()) {
            PictureFrame pictureFrame = (PictureFrame) o;
            // mimeType and description are dereferenced, so a frame built with a null string
            // throws NullPointerException here.
            if (this.pictureType == pictureFrame.pictureType 
                    && this.mimeType.equals(pictureFrame.mimeType) 
                    && this.description.equals(pictureFrame.description) 
                    && this.width == pictureFrame.width 
                    && this.height == pictureFrame.height 
                    && this.colorDepth == pictureFrame.colorDepth 
                    && this.colorCount == pictureFrame.colorCount 
                    && Arrays.equals(this.pictureData, pictureFrame.pictureData)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // The seed is (pictureType + 527) * 31. Each later field folds in as h * 31 + field, the
        // strings go through BuilderUtils.hashPart, and the data's content hash is added last.
        // Example: pictureType 3 gives seed 530 * 31 = 16430.
        return Arrays.hashCode(this.pictureData) + (((((((BuilderUtils.hashPart(this.description, BuilderUtils.hashPart(this.mimeType, (this.pictureType + 527) * 31, 31), 31) + this.width) * 31) + this.height) * 31) + this.colorDepth) * 31) + this.colorCount) * 31;
    }

    public final String toString() {
        // Leaves the dimensions and binary data out of the text.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
