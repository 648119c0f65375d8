/*
 * Receives selection events: beginSelection starts one, and setSelection passes the chosen
 * regions.
 */
package com.dorlera.exam.module.ui.markup;

import java.util.Collection;

public interface MarkupController {

  void beginSelection ();

  void setSelection (Collection<MarkupRegion> regions);
}
