/*
 * Wraps a COM object behind IShockwaveFlash, either creating a new one or adopting an existing COM
 * pointer or IUnknown, and manages event subscriptions on it. The public constructors create the
 * object with ComLib.coCreateInstance from ClassID and IShockwaveFlash.IID; the static factories
 * adopt existing pointers and return null for a zero pointer or a null IUnknown. Each added
 * listener gets its own handler, advised against this object with the events DIID and kept in
 * eventHandlers until remove unadvises it, so removal only works for a listener that was added.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.ComLib;
import com.inzoom.comjni.IUnknown;
import com.inzoom.util.Guid;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash.impl._IShockwaveFlashEventsHandlerImpl;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash.jcw.IShockwaveFlashJCW;

import java.util.Vector;

public class ShockwaveFlash extends IShockwaveFlashJCW {

  /**
   * Class identifier used by both public constructors.
   */
  private final static Guid                          ClassID =
                    
                    new Guid( 0xD27CDB6E, (short) 0xAE6D, (short) 0x11cf,
                    
                    new char[]{} );
  
  /**
   * One handler per added listener, in the order added; remove scans this list to find the handler
   * to unadvise.
   */
  private final Vector<_IShockwaveFlashEventsHandlerImpl> eventHandlers =
    new Vector<_IShockwaveFlashEventsHandlerImpl>();

  public ShockwaveFlash() throws ComJniException {

    super( ComLib.coCreateInstance( ClassID, IShockwaveFlash.IID ), false );

  }

  private ShockwaveFlash( int comPtr ) throws ComJniException {

    super( comPtr );

  }

  private ShockwaveFlash( IUnknown unk ) throws ComJniException {

    super( unk );

  }

  /**
   * Same as the no-argument constructor except that Context is passed on to coCreateInstance.
   */
  public ShockwaveFlash( short Context ) throws ComJniException {

    super( ComLib.coCreateInstance( ClassID, IShockwaveFlash.IID, Context ),

          false );

  }

  private ShockwaveFlash( int comPtr, boolean bAddRef )

  throws ComJniException {

    super( comPtr, bAddRef );

  }

  private ShockwaveFlash( int comPtr, boolean useQI, boolean releaseComPtr )

  throws ComJniException {

    super( comPtr, useQI, releaseComPtr );

  }

  public void add_IShockwaveFlashEventsListener(

    _IShockwaveFlashEvents listener )

  throws ComJniException {

    _IShockwaveFlashEventsHandlerImpl eHandler =

      new _IShockwaveFlashEventsHandlerImpl( listener );

    // Advising happens before the handler is stored, so if advise throws, nothing is kept and a
    // later remove will not find this listener.
    eHandler.advise( this, _IShockwaveFlashEvents.DIID );

    eventHandlers.addElement( eHandler );

  }

  /**
   * A zero pointer gives null; otherwise useQI is always true and releaseComPtr is passed on
   * unchanged.
   */
  public static ShockwaveFlash convertComPtrToShockwaveFlash(

    int comPtr, boolean releaseComPtr )

  throws ComJniException {

    return comPtr == 0 ? null : new ShockwaveFlash( comPtr, true,

                                                    releaseComPtr );

  }

  public static ShockwaveFlash getShockwaveFlashFromComPtr( int comPtr )

  throws ComJniException {

    return comPtr == 0 ? null : new ShockwaveFlash( comPtr );

  }

  public static ShockwaveFlash getShockwaveFlashFromComPtr(

    int comPtr, boolean bAddRef )

  throws ComJniException {

    return comPtr == 0 ? null : new ShockwaveFlash( comPtr, bAddRef );

  }

  public static ShockwaveFlash getShockwaveFlashFromUnknown(

    IUnknown unk )

  throws ComJniException {

    return unk == null ? null : new ShockwaveFlash( unk );

  }

  public void remove_IShockwaveFlashEventsListener(

    _IShockwaveFlashEvents listener )

  throws ComJniException {

    // Linear scan; when the same listener was added twice, each call removes only the earliest
    // matching handler.
    for ( int i = 0; i < eventHandlers.size(); i++ ) {

      if ( eventHandlers.elementAt( i ).getListener().equals( listener ) ) {

        // Unadvising comes before removal, so if unAdvise throws, the handler stays in the list.
        eventHandlers.elementAt( i ).unAdvise( this );

        eventHandlers.removeElementAt( i );

        return;

      }

    }

    // Reached when no stored handler's listener equals the argument, for example one never added
    // or already removed.
    throw new IllegalArgumentException();

  }

}
