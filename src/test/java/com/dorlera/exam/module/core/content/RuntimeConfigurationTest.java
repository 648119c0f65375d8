/*
 * Checks RuntimeConfiguration's size arithmetic under zoom and DPI, and the name lookups of its
 * categories and of ViewMode, which throw IllegalArgumentException for unknown names.
 */
package com.dorlera.exam.module.core.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class RuntimeConfigurationTest {

    @Test
    public void scalesByZoomAndDpi() {
        RuntimeConfiguration configuration = new RuntimeConfiguration();
        assertEquals(10, configuration.scale(10));
        // With default settings, scale leaves 10 as 10, but DPI adjustment turns 100 into 75.
        assertEquals(75, configuration.scaleDPIAdjusted(100));
        configuration.setZoomFactor(1.25d);
        // 10 × 1.25 = 12.5 comes out as 13. After dpi is set to SCREEN_DPI, 100 × 1.25 gives 125,
        // so that dpi adds no factor.
        assertEquals(13, configuration.scale(10));
        configuration.setDpi(RuntimeConfiguration.SCREEN_DPI);
        assertEquals(125, configuration.scaleDPIAdjusted(100));

        ImageIcon icon = new ImageIcon(new BufferedImage(10, 20, BufferedImage.TYPE_INT_ARGB));
        ImageIcon scaled = configuration.scaleImageIcon(icon);
        // The 10×20 icon at 1.25 becomes 12×25: here 12.5 comes out as 12, not 13 as in scale.
        assertEquals(12, scaled.getIconWidth());
        assertEquals(25, scaled.getIconHeight());
        // A factor of 1, or one as near it as 1.04, returns the same icon unscaled.
        assertSame(icon, RuntimeConfiguration.scaleImageIcon(icon, 1d));
        assertSame(icon, RuntimeConfiguration.scaleImageIcon(icon, 1.04d));
    }

    @Test
    public void findsCategoriesByName() {
        // Names match in upper case, with no underscores and with the Color suffix.
        assertEquals(RuntimeConfiguration.ColorCategory.CONTENT_BACKGROUND,
                RuntimeConfiguration.ColorCategory.forName("CONTENTBACKGROUNDCOLOR"));
        assertEquals(RuntimeConfiguration.FontCategory.TEXT_ENTRY,
                RuntimeConfiguration.FontCategory.forName("TextEntry"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void knowsNoOtherColorCategory() {
        RuntimeConfiguration.ColorCategory.forName("background");
    }

    @Test(expected = IllegalArgumentException.class)
    public void knowsNoOtherFontCategory() {
        RuntimeConfiguration.FontCategory.forName("huge");
    }

    @Test
    public void readsAViewModeInAnyCase() {
        assertEquals(ViewMode.REVIEWER, ViewMode.valueFromString(" Reviewer "));
    }

    @Test(expected = IllegalArgumentException.class)
    public void knowsNoOtherViewMode() {
        ViewMode.valueFromString("proctor");
    }
}
