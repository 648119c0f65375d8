/*
 * Sink advised on the Flash control's event interface. advise stores the interface id and
 * registers this object on that connection point. invoke switches on the DISPID and calls the
 * matching listener method, reading the event's Variant arguments as string or int. unAdvise looks
 * up the connection point again through the stored id, so it relies on advise having run first.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash.impl;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.ConnectionPoint;
import com.inzoom.comjni.Variant;
import com.inzoom.comjni.jcw.IUnknownJCW;
import com.inzoom.util.Guid;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash._IShockwaveFlashEvents;

/**
 * The sink advised on the control's _IShockwaveFlashEvents: hands each event to the listener by
 * the DISPID that the Flash type library gives it.
 */
public class _IShockwaveFlashEventsHandlerImpl implements ConnectionPoint.Sink {

  private static final int DISPID_FLASH_CALL = 0xC5;
  private static final int DISPID_FS_COMMAND = 0x96;
  private static final int DISPID_ON_PROGRESS = 0x7A6;
  private static final int DISPID_ON_READY_STATE_CHANGE = -609;

  private final _IShockwaveFlashEvents listener;
  private Guid diid;

  public _IShockwaveFlashEventsHandlerImpl( _IShockwaveFlashEvents listener ) {
    this.listener = listener;
  }

  public void advise( IUnknownJCW source, Guid diid ) throws ComJniException {
    // Kept so that unAdvise finds the same connection point that advise registered on.
    this.diid = diid;
    source.findConnectionPoint( diid ).advise( this );
  }

  public _IShockwaveFlashEvents getListener() {
    return listener;
  }

  @Override
  public void invoke( int dispId, Variant[] args ) {
    switch ( dispId ) {
      case DISPID_FLASH_CALL:
        listener.flashCall( args[0].getString() );
        break;
      case DISPID_FS_COMMAND:
        // The fSCommand event carries two strings, the command and its argument, in that order.
        listener.fSCommand( args[0].getString(), args[1].getString() );
        break;
      case DISPID_ON_PROGRESS:
        listener.onProgress( args[0].getInt() );
        break;
      case DISPID_ON_READY_STATE_CHANGE:
        listener.onReadyStateChange( args[0].getInt() );
        break;
      // Events with any other DISPID are dropped.
      default:
        // The control's other events have no listener method.
    }
  }

  public void unAdvise( IUnknownJCW source ) throws ComJniException {
    source.findConnectionPoint( diid ).unadvise( this );
  }

}
