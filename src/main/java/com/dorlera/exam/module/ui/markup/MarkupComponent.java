/*
 * Contract for a component that draws highlights and strikethroughs over MarkupRegions and moves
 * or removes them. configure connects it to a MarkupController with a default color and modes, and
 * release ends its use.
 */
package com.dorlera.exam.module.ui.markup;

import java.awt.Color;

public interface MarkupComponent {

  void addHighlight (Color highlight, MarkupRegion region);

  void addStrikethrough (MarkupRegion region);

  void changeHighlight
  (Color highlight, MarkupRegion oldRegion, MarkupRegion newRegion);

  void changeStrikethrough (MarkupRegion oldRegion, MarkupRegion newRegion);

  void configure
  (MarkupController controller,
   Color defaultHighlightColor,
   boolean strikethroughMode,
   boolean selectionMode);

  void release ();

  void removeExistingSelection ();

  void removeHighlight (Color highlight, MarkupRegion region);

  void removeStrikethrough (MarkupRegion region);
}
