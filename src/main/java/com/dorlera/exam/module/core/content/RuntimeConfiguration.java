/*
 * Holds display settings read from configuration (colors and fonts keyed by category, locale, text
 * direction, view mode, DPI and zoom) and turns zoom and DPI into pixel sizes. The two nested
 * enums map configuration identifiers to categories. The setters are filled while a document is
 * read, after which the getters and scale methods serve rendering code. Sizes scale by zoom alone,
 * or by zoom times dpi over SCREEN_DPI, and icons are resampled with that same combined factor.
 */
package com.dorlera.exam.module.core.content;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ImageIcon;

public final class RuntimeConfiguration {

    /**
     * Each constant carries the identifier used to look it up by name.
     */
    public enum ColorCategory {
        BORDER                          ("borderColor"),
        CONTENT_BACKGROUND              ("contentBackgroundColor"),
        CONTENT_FOREGROUND              ("contentForegroundColor"),
        CONTROL_BACKGROUND              ("controlBackgroundColor"),
        CONTROL_DISABLED_BACKGROUND     ("controlDisabledBackgroundColor"),
        CONTROL_DISABLED_FOREGROUND     ("controlDisabledForegroundColor"),
        CONTROL_FOREGROUND              ("controlForegroundColor"),
        HIGHLIGHT_FOREGROUND            ("contentHighlightForegroundColor");

        private final String name;

        ColorCategory(String name) {
            this.name = name;
        }

        /**
         * Matches the given name against each constant's identifier ignoring case, so
         * "BORDERCOLOR" and "bordercolor" both find BORDER. A name with no match throws
         * IllegalArgumentException instead of returning null, and a null name fails with
         * NullPointerException at toLowerCase.
         */
        public static ColorCategory forName(String categoryName) {
            for (ColorCategory category : values()) {
                if (category.name.equalsIgnoreCase(categoryName.toLowerCase(Locale.US))) {
                    return category;
                }
            }
            throw new IllegalArgumentException("No such color category named '" + categoryName + '\'');
        }

        public String getName() {
            return name;
        }
    }

    public enum FontCategory {
        ITEM_TEXT   ("itemtext"),
        LARGE       ("large"),
        MESSAGE     ("message"),
        NORMAL      ("normal"),
        SMALL       ("small"),
        TEXT_ENTRY  ("textentry"),
        TOOLTIP     ("tooltip");

        private final String categoryName;

        FontCategory(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Lowercases the name in the US locale and compares it exactly; since every identifier is
         * lowercase this is a case-insensitive lookup, e.g. "TextEntry" finds TEXT_ENTRY. Unknown
         * names throw IllegalArgumentException.
         */
        public static FontCategory forName(String categoryName) {
            for (FontCategory category : values()) {
                if (category.categoryName.equals(categoryName.toLowerCase(Locale.US))) {
                    return category;
                }
            }
            throw new IllegalArgumentException("No such font category named '" + categoryName + '\'');
        }
    }

    /**
     * DPI that scaled sizes are expressed against; scaling multiplies by dpi / SCREEN_DPI.
     */
    public static final int SCREEN_DPI = 96;
    public static final int STANDARD_DPI = 72;

    /**
     * Empty until addColor is called; getColor returns null for any category never added, and the
     * fonts map behaves the same way.
     */
    private Map<ColorCategory, Color> colors = new EnumMap<ColorCategory, Color>(ColorCategory.class);
    /**
     * Starts at STANDARD_DPI, so until setDpi is called the DPI-adjusted factor is 72/96 = 0.75.
     */
    private int dpi = STANDARD_DPI;
    private Map<FontCategory, Font> fonts = new EnumMap<FontCategory, Font>(FontCategory.class);
    private boolean isLTRText = true;
    private Locale locale = Locale.getDefault();
    private ViewMode viewMode = ViewMode.CANDIDATE;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

    public void setZoomFactor(double zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    /**
     * Plain multiplier used by scale; 1.0 leaves sizes unchanged.
     */
    private double zoomFactor = 1.0d;

    public void addColor(ColorCategory colorCategory, Color color) {
        colors.put(colorCategory, color);
    }

    public void addFont(FontCategory fontCategory, Font font) {
        fonts.put(fontCategory, font);
    }

    public Color getColor(ColorCategory colorCategory) {
        return colors.get(colorCategory);
    }

    public int getDpi() {
        return dpi;
    }

    public Font getFont(FontCategory fontCategory) {
        return fonts.get(fontCategory);
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public boolean isLTRText() {
        return isLTRText;
    }

    /**
     * Rounds to the nearest pixel: zoom 1.5 turns 7 into 10.5, which rounds to 11.
     */
    public int scale(int value) {
        return (int) Math.round(zoomFactor * value);
    }

    /**
     * Applies zoom and the DPI ratio together; with zoom 1.0 and the default dpi 72, 20 becomes 20
     * × 0.75 = 15, and with dpi 96 it stays 20.
     */
    public int scaleDPIAdjusted(int value) {
        return (int) Math.round(zoomFactor * value * (dpi / (double) SCREEN_DPI));
    }

    /**
     * Uses the same combined factor as scaleDPIAdjusted, so icons and scaled sizes stay in
     * proportion.
     */
    public ImageIcon scaleImageIcon(ImageIcon imageIcon) {
        double scaleFactor = zoomFactor * dpi / (double) SCREEN_DPI;

        return scaleImageIcon(imageIcon, scaleFactor);
    }

    /**
     * Returns the given icon unchanged unless resampling would actually change its size; otherwise
     * draws it with bilinear filtering into a new image of a matching type.
     */
    public static ImageIcon scaleImageIcon(ImageIcon imageIcon, double scaleFactor) {
        ImageIcon result = imageIcon;

        // Only a factor other than exactly 1 proceeds; NaN fails both comparisons and also returns
        // the original.
        if ((scaleFactor > 1d) || (scaleFactor < 1d)) {
            int width = imageIcon.getIconWidth();
            int height = imageIcon.getIconHeight();

            // Icons that report no valid size, such as a negative width, are returned as they are.
            if ((width > 0) && (height > 0)) {
                // Sizes are truncated, not rounded: a 32-pixel side at factor 0.75 becomes 24, and
                // at 0.99 becomes 31. A result of 0 makes the BufferedImage constructor throw
                // IllegalArgumentException.
                int newWidth = (int) (width * scaleFactor);
                int newHeight = (int) (height * scaleFactor);

                // A factor close to 1 can leave both truncated sizes equal to the original, e.g.
                // 10 × 1.05 = 10.5 gives 10, in which case no copy is made.
                if ((newWidth != width) || (newHeight != height)) {
                    Image originalImage = imageIcon.getImage();

                    IndexColorModel colorModel = null;
                    // Images that are not BufferedImages, such as toolkit images, are drawn into
                    // ARGB.
                    int imgType = BufferedImage.TYPE_INT_ARGB;

                    // Find original index color model when the image is indexed
                    if (originalImage instanceof BufferedImage) {
                        BufferedImage originalBufferedImage = (BufferedImage) originalImage;

                        imgType = originalBufferedImage.getType();
                        // TYPE_CUSTOM cannot be passed to the BufferedImage constructor, so such
                        // images fall back to ARGB.
                        if (imgType == BufferedImage.TYPE_CUSTOM) {
                            imgType = BufferedImage.TYPE_INT_ARGB;
                        }

                        // An opaque ARGB source needs no alpha channel, so RGB is used.
                        if ((imgType == BufferedImage.TYPE_INT_ARGB) &&
                                (originalBufferedImage.getTransparency() == Transparency.OPAQUE)) {
                            imgType = BufferedImage.TYPE_INT_RGB;
                        }

                        // Indexed images keep their own palette; the constructor taking an
                        // IndexColorModel reuses it for the scaled copy.
                        if (imgType == BufferedImage.TYPE_BYTE_INDEXED) {
                            colorModel = (IndexColorModel) originalBufferedImage.getColorModel();
                        }
                    }

                    BufferedImage scaledImage = null;

                    if (colorModel == null) {
                        scaledImage = new BufferedImage(newWidth, newHeight, imgType);
                    } else {
                        scaledImage = new BufferedImage(newWidth, newHeight, imgType, colorModel);
                    }
                    Graphics2D g2d = scaledImage.createGraphics();
                    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                                         RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                    // Drawing into the target bounds performs the resize; the graphics context is
                    // disposed right after to release its resources.
                    g2d.drawImage(originalImage, 0, 0, newWidth, newHeight, null);
                    g2d.dispose();
                    result = new ImageIcon(scaledImage);
                }
            }
        }

        return result;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setLTRText(boolean LTRText) {
        isLTRText = LTRText;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }
}
